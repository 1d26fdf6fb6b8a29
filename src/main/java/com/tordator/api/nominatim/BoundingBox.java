/*
 * Holds the two corners of a map area as coordinate strings. Gson fills them, or set fills them
 * from a four-string list ordered south-west latitude, north-east latitude, south-west longitude,
 * north-east longitude. getTordatorBounds and toString reorder them into a comma-separated string
 * that puts longitude first.
 */
package com.tordator.api.nominatim;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BoundingBox {

    private static final int SW_LAT = 0;
    private static final int NE_LAT = 1;
    private static final int SW_LNG = 2;
    private static final int NE_LNG = 3;

    @SerializedName("sw_lat") String swLat;
    @SerializedName("ne_lat") String neLat;
    @SerializedName("sw_lng") String swLng;
    @SerializedName("ne_lng") String neLng;

    /**
     * Expects at least four entries; NominatimLocation calls isValid before calling this.
     */
    void set(List<String> swne) {
        swLat = swne.get(SW_LAT);
        neLat = swne.get(NE_LAT);
        swLng = swne.get(SW_LNG);
        neLng = swne.get(NE_LNG);
    }

    public String getTordatorBounds() {
        // For swne ["1","2","3","4"], this gives swLng 3, swLat 1, neLng 4, neLat 2, so the result
        // is "3,1,4,2".
        return swLng +","+ swLat +","+ neLng +","+ neLat;
    }

    @Override
    public String toString() {
        return getTordatorBounds();
    }

    public static boolean isValid(List<String> swne) {
        if (swne == null || swne.size() != 4){
            return false;
        } else {
            String swLat = swne.get(SW_LAT),
                    neLat = swne.get(NE_LAT),
                    swLng = swne.get(SW_LNG),
                    neLng = swne.get(NE_LNG);
            // Compares strings, not numbers, so "1" and "1.0" count as different corners.
            return !Objects.equal(swLat, neLat) &&
                    !Objects.equal(swLng, neLng);
        }
    }
}
