/*
 * Holds the JSON reply of the ip-api lookup as parsed by Gson: a status, an error message, and the
 * resolved place and coordinates. isValid is the only check offered. The other getters return
 * whatever the reply carried, possibly null.
 */
package com.tordator.api.ip;

import com.google.gson.annotations.SerializedName;

public class IpLocation {

    /**
     * Starts as FAIL, so a reply that lacks status counts as invalid.
     */
    @SerializedName("status") String status = FAIL;          // success or fail
    @SerializedName("message") String errorMessage;
    @SerializedName("query") String ip;
    @SerializedName("countryCode") String countryCode;
    @SerializedName("country") String countryName;
    @SerializedName("regionName") String regionName;
    @SerializedName("city") String city;
    /**
     * A boxed Double, so absent coordinates stay null instead of becoming 0.0.
     */
    @SerializedName("lat") Double lat;
    @SerializedName("lon") Double lng;

    private static final String SUCCESS = "success";
    private static final String FAIL = "fail";

    /**
     * Requires an exact, case-sensitive match with "success"; any other status, including null, is
     * invalid.
     */
    public boolean isValid() {
        return SUCCESS.equals(status);
    }

    public String getIp() {
        return ip;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getCity() {
        return city;
    }

    public Double getLatitude() {
        return lat;
    }

    public Double getLongitude() {
        return lng;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
