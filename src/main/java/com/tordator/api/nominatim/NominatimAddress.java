/*
 * Holds the address part of a Nominatim result as parsed by Gson. Each field is exposed as a Guava
 * Optional that is absent when the JSON lacked it. isValid is true only when no road is present,
 * and NominatimLocation requires it before building a bounding box.
 */
package com.tordator.api.nominatim;

import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

public class NominatimAddress {

    @SerializedName("road") String road;
    @SerializedName("city") String city;
    @SerializedName("state") String state;
    @SerializedName("country") String countryName;
    @SerializedName("country_code") String countryCode;

    public NominatimAddress() {
    }

    public Optional<String> getCity() {
        return Optional.fromNullable(city);
    }

    public Optional<String> getState() {
        return Optional.fromNullable(state);
    }

    public Optional<String> getCountryName() {
        return Optional.fromNullable(countryName);
    }

    public Optional<String> getCountryCode() {
        return Optional.fromNullable(countryCode);
    }

    public boolean isValid() {
        // an address that carries road info is not treated as valid
        return !getRoad().isPresent();
    }

    /**
     * isValid relies on this getter, so a road value of any content, even empty, makes the address
     * invalid.
     */
    public Optional<String> getRoad() {
        return Optional.fromNullable(road);
    }

}
