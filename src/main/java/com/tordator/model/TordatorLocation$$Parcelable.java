/*
 * Android Parcelable wrapper for TordatorLocation through Parceler's ParcelWrapper. Either it
 * wraps an existing location for writing, or it rebuilds a new one from a Parcel; getParcel
 * returns whichever it holds. SearchQuery$$Parcelable copies this exact layout inline, so the two
 * must change together.
 */
package com.tordator.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordator.api.nominatim.BoundingBox;
import com.tordator.api.nominatim.BoundingBox$$PackageHelper;

import org.parceler.ParcelWrapper;

/**
 * Reads and writes a TordatorLocation in a fixed order: code, name, city, then a null flag and the
 * box. The constructor and writeToParcel must stay in step.
 */
public class TordatorLocation$$Parcelable implements Parcelable, ParcelWrapper<TordatorLocation> {

    /**
     * Builds a new location through the package-private constructor and assigns its fields
     * directly; read order matches writeToParcel.
     */
    public TordatorLocation$$Parcelable(Parcel in) {
        tordatorLocation = new TordatorLocation();
        tordatorLocation.mCountryCode = in.readString();
        tordatorLocation.mCountryName = in.readString();
        tordatorLocation.mCityName = in.readString();
        // -1 marks a missing box; any other int, 1 as written, means four box strings follow.
        tordatorLocation.mBoundingBox = in.readInt() == -1?null:readBoundingBox(in);
    }

    /**
     * Holds the caller's instance by reference for writing.
     */
    public TordatorLocation$$Parcelable( TordatorLocation tordatorLocation) {
        this.tordatorLocation = tordatorLocation;
    }

    /**
     * Android reads this public static field by name to recreate the wrapper from a Parcel.
     */
    public static final Creator CREATOR = new ParcelableCreator();

    /**
     * Set once by either constructor; writeToParcel and getParcel both read it.
     */
    private TordatorLocation tordatorLocation;

    private static final class ParcelableCreator implements Creator<TordatorLocation$$Parcelable> {

        @Override
        public TordatorLocation$$Parcelable createFromParcel(Parcel parcel) {
            return new TordatorLocation$$Parcelable(parcel);
        }

        @Override
        public TordatorLocation$$Parcelable[] newArray(int size) {
            return new TordatorLocation$$Parcelable[size];
        }
    }

    /**
     * Null country or city strings are written as null strings and come back as null through
     * readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tordatorLocation.mCountryCode);
        dest.writeString(tordatorLocation.mCountryName);
        dest.writeString(tordatorLocation.mCityName);
        if(tordatorLocation.mBoundingBox == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeBoundingBox(tordatorLocation.mBoundingBox, dest, flags);
        }
    }

    /**
     * Reads neLng, swLat, neLat, swLng, the order writeBoundingBox writes them.
     */
    private BoundingBox readBoundingBox(Parcel parcel) {
        BoundingBox boundingBox = new BoundingBox();
        BoundingBox$$PackageHelper.accessBoundingBox$FS$neLng(boundingBox, parcel.readString());
        BoundingBox$$PackageHelper.accessBoundingBox$FS$swLat(boundingBox, parcel.readString());
        BoundingBox$$PackageHelper.accessBoundingBox$FS$neLat(boundingBox, parcel.readString());
        BoundingBox$$PackageHelper.accessBoundingBox$FS$swLng(boundingBox, parcel.readString());
        return boundingBox;
    }

    private void writeBoundingBox(BoundingBox box, Parcel parcel, int flag) {
        parcel.writeString(BoundingBox$$PackageHelper.accessBoundingBox$FG$neLng(box));
        parcel.writeString(BoundingBox$$PackageHelper.accessBoundingBox$FG$swLat(box));
        parcel.writeString(BoundingBox$$PackageHelper.accessBoundingBox$FG$neLat(box));
        parcel.writeString(BoundingBox$$PackageHelper.accessBoundingBox$FG$swLng(box));
    }

    /**
     * Zero: no file descriptors among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TordatorLocation getParcel() {
        return tordatorLocation;
    }
}
