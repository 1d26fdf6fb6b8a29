/*
 * Android Parcelable wrapper for SearchQuery, used through Parceler's ParcelWrapper interface.
 * Writing puts the query text, a -1/1 flag for the location and, when present, the location's
 * three strings, its own -1/1 flag and the four box strings; the Parcel constructor reads the same
 * values back in the same order into a fresh SearchQuery. The CREATOR rebuilds instances from a
 * Parcel, and getParcel hands back the wrapped query.
 */
package com.tordator.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordator.api.nominatim.BoundingBox;
import com.tordator.api.nominatim.BoundingBox$$PackageHelper;

import org.parceler.ParcelWrapper;

/**
 * Layout: the text, then a location flag, then the location in the same field order as
 * TordatorLocation$$Parcelable. Both classes must change together.
 */
public class SearchQuery$$Parcelable implements Parcelable, ParcelWrapper<SearchQuery> {

    private SearchQuery searchQuery;

    /**
     * Reads must follow writeToParcel's order exactly, since a Parcel carries no field names; one
     * value out of step shifts every later read.
     */
    public SearchQuery$$Parcelable(Parcel parcel){
        searchQuery = new SearchQuery();
        searchQuery.mText = parcel.readString();
        // -1 means no location. Otherwise the location fields follow inline, not through
        // TordatorLocation's own wrapper.
        searchQuery.mLocation = parcel.readInt() ==  -1 ? null : readTordatorLocation(parcel);
    }

    /**
     * Keeps a reference to the given query for writing; nothing is copied.
     */
    public SearchQuery$$Parcelable(SearchQuery searchQuery) {
        this.searchQuery = searchQuery;
    }

    /**
     * Android finds this public static field by name when unparceling, so it must keep both the
     * name and the modifiers.
     */
    public static final Creator CREATOR = new ParcelableCreator();

    private static final class ParcelableCreator implements Creator<SearchQuery$$Parcelable> {

        @Override
        public SearchQuery$$Parcelable createFromParcel(Parcel parcel) {
            return new SearchQuery$$Parcelable(parcel);
        }

        @Override
        public SearchQuery$$Parcelable[] newArray(int size) {
            return new SearchQuery$$Parcelable[size];
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchQuery.mText);
        // A present location writes 1, but the reader treats any value other than -1 as present.
        if(searchQuery.mLocation == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeTordatorLocation(searchQuery.mLocation, dest, flags);
        }
    }

    /**
     * Mirrors TordatorLocation$$Parcelable's read layout. A new TordatorLocation field needs changes
     * here, in writeTordatorLocation and in that class.
     */
    private TordatorLocation readTordatorLocation(Parcel parcel) {
        TordatorLocation tordatorLocation = new TordatorLocation();
        tordatorLocation.mCountryCode = parcel.readString();
        tordatorLocation.mCountryName = parcel.readString();
        tordatorLocation.mCityName = parcel.readString();
        tordatorLocation.mBoundingBox = parcel.readInt() == -1?null:readBoundingBox(parcel);

        return tordatorLocation;
    }

    /**
     * Order is neLng, swLat, neLat, swLng, matching writeBoundingBox; swapping two reads would
     * silently exchange coordinates, since all four are strings.
     */
    private BoundingBox readBoundingBox(Parcel parcel) {
        BoundingBox boundingBox = new BoundingBox();
        BoundingBox$$PackageHelper.accessBoundingBox$FS$neLng(boundingBox, parcel.readString());
        BoundingBox$$PackageHelper.accessBoundingBox$FS$swLat(boundingBox, parcel.readString());
        BoundingBox$$PackageHelper.accessBoundingBox$FS$neLat(boundingBox, parcel.readString());
        BoundingBox$$PackageHelper.accessBoundingBox$FS$swLng(boundingBox, parcel.readString());
        return boundingBox;
    }

    /**
     * Writes the same -1/1 box flag that readTordatorLocation checks.
     */
    private void writeTordatorLocation(TordatorLocation tordatorLocation, Parcel parcel, int flag) {
        parcel.writeString(tordatorLocation.mCountryCode);
        parcel.writeString(tordatorLocation.mCountryName);
        parcel.writeString(tordatorLocation.mCityName);
        if(tordatorLocation.mBoundingBox == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBoundingBox(tordatorLocation.mBoundingBox, parcel, flag);
        }
    }

    /**
     * Same four-string order that readBoundingBox expects.
     */
    private void writeBoundingBox(BoundingBox box, Parcel parcel, int flag) {
        parcel.writeString(BoundingBox$$PackageHelper.accessBoundingBox$FG$neLng(box));
        parcel.writeString(BoundingBox$$PackageHelper.accessBoundingBox$FG$swLat(box));
        parcel.writeString(BoundingBox$$PackageHelper.accessBoundingBox$FG$neLat(box));
        parcel.writeString(BoundingBox$$PackageHelper.accessBoundingBox$FG$swLng(box));
    }

    /**
     * Zero means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the query given to the constructor, or the one rebuilt from a Parcel.
     */
    @Override
    public SearchQuery getParcel() {
        return searchQuery;
    }
}
