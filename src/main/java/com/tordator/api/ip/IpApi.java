/*
 * Retrofit endpoint that GETs /json from ip-api.com and parses the reply as IpLocation.
 */
package com.tordator.api.ip;

import retrofit.http.GET;

public interface IpApi {

    String BASE_URL = "http://ip-api.com";

    @GET("/json")
    IpLocation resolveLocation();
}
