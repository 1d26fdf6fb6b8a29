/*
 * Location value used by search queries, built through the nested Builder and carried by Gson
 * under snake_case JSON keys and by the Parcelable wrappers in this package. Its kind is inferred
 * from which of code, name and city are set, and the display methods build their labels from that.
 * ORIGIN and WORLD are shared constants built once.
 */
package com.tordator.model;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;
import com.tordator.api.nominatim.BoundingBox;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcel;

@Parcel
public class TordatorLocation {

    public static final String NEAR_ME = "Near me";
    public static final String WORLDWIDE = "Worldwide";

    /**
     * The Builder lowercases the code, so ORIGIN stores "no"; getDisplayTitleCondensed upper-cases
     * it again for display.
     */
    public static final TordatorLocation ORIGIN = new Builder().withCountryCode("NO").withCountryName("Norway").withCityName("Bergen").build();
    /**
     * Has a country name but no code, so getType returns WORLD.
     */
    public static final TordatorLocation WORLD = new Builder().withCountryName(WORLDWIDE).build();

    public enum Type {WORLD, COUNTRY, CITY}

    @SerializedName("country_code") String mCountryCode;
    @SerializedName("country_name") String mCountryName;
    @SerializedName("city_name") String mCityName;
    @SerializedName("bounding_box") BoundingBox mBoundingBox;

    /**
     * Package-private so Builder and the Parcelable wrappers in this package can create an empty
     * instance.
     */
    TordatorLocation() {

    }

    /**
     * Null passes through as null; non-null strings use the default locale's lowercasing.
     */
    private static String toLowerCase(String s) {
        if (s!=null) {
            return s.toLowerCase();
        } else {
            return null;
        }
    }

    public Type getType() {
        // Code null gives WORLD; code and name set gives COUNTRY, or CITY if a city is also set;
        // code set but name null also gives WORLD. ORIGIN has all three, so it is CITY.
        return mCountryCode == null ? Type.WORLD : mCountryName != null ? mCityName != null ? Type.CITY : Type.COUNTRY : Type.WORLD;
    }

    @Nullable
    public String getCountryCode() {
        return mCountryCode;
    }

    @Nullable
    public String getCountryName() {
        return mCountryName;
    }

    @Nullable
    public String getCityName() {
        return mCityName;
    }

    @Nullable
    public String getTordatorBounds() {
        return mBoundingBox != null ? mBoundingBox.getTordatorBounds() : null;
    }

    public String getDisplayTitle() {
        // A location without a city, WORLD included, gets its country name alone. Every other
        // location gets "city, country", e.g. "Bergen, Norway" for ORIGIN.
        return mCityName == null ? mCountryName : mCityName + ", " + mCountryName;
    }

    /**
     * ORIGIN yields "Bergen, NO"; a WORLD type yields the WORLD constant's name whatever this
     * instance's own name is.
     */
    public String getDisplayTitleCondensed() {
        Type type = getType();
        return Type.CITY.equals(type) ? mCityName+", "+StringUtils.upperCase(mCountryCode) :
               Type.COUNTRY.equals(type) ? mCountryName :
               WORLD.getCountryName(); // "Worldwide"
    }

    @Override public String toString() {
        return MoreObjects.toStringHelper(this).add("mCountryCode", mCountryCode).add("mCountryName", mCountryName).add("mCityName", mCityName).add("mBoundingBox", mBoundingBox).toString();
    }

    public static class Builder {
        /**
         * build() returns this same instance each time, not a copy, so a with call after build
         * changes the location already handed out.
         */
        private final TordatorLocation location = new TordatorLocation();

        public Builder withCountryCode(String id) {
            location.mCountryCode = toLowerCase(id);
            return this;
        }

        public Builder withCountryName(String countryName) {
            location.mCountryName = countryName;
            return this;
        }

        public Builder withCityName(String cityName) {
            location.mCityName = cityName;
            return this;
        }

        public Builder withBoundingBox(BoundingBox bounds) {
            location.mBoundingBox = bounds;
            return this;
        }

        public TordatorLocation build() {
            return location;
        }
    }
}
