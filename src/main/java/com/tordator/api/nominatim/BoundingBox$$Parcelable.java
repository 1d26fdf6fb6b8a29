/*
 * Wraps a BoundingBox so it can travel in an Android Parcel under Parceler's ParcelWrapper
 * contract. writeToParcel writes the four coordinate strings, and the Parcel constructor, reached
 * through CREATOR, reads them back into a new BoundingBox.
 */
package com.tordator.api.nominatim;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BoundingBox$$Parcelable implements Parcelable, ParcelWrapper<BoundingBox> {

    private BoundingBox boundingBox;

    public static final Creator<BoundingBox$$Parcelable> CREATOR = new Creator<BoundingBox$$Parcelable>() {
        @Override
        public BoundingBox$$Parcelable createFromParcel(Parcel parcel) {
            return new BoundingBox$$Parcelable(parcel);
        }

        @Override
        public BoundingBox$$Parcelable[] newArray(int i) {
            return new BoundingBox$$Parcelable[i];
        }
    };

    public BoundingBox$$Parcelable(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    /**
     * The order neLng, swLat, neLat, swLng must match writeToParcel exactly, because the strings
     * are placed only by position. Null strings are carried by Parcel's own string encoding.
     */
    public BoundingBox$$Parcelable(Parcel parcel) {
        boundingBox = new BoundingBox();
        boundingBox.neLng = parcel.readString();
        boundingBox.swLat = parcel.readString();
        boundingBox.neLat = parcel.readString();
        boundingBox.swLng = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(boundingBox.neLng);
        parcel.writeString(boundingBox.swLat);
        parcel.writeString(boundingBox.neLat);
        parcel.writeString(boundingBox.swLng);
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public BoundingBox getParcel() {
        return boundingBox;
    }

}
