/*
 * Retrofit interface for three OpenStreetMap Nominatim lookups, each returning the JSON result
 * array as a NominatimLocationBundle.
 */
package com.tordator.api.nominatim;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface NominatimApi {

    String BASE_URL = "http://nominatim.openstreetmap.org";

    /**
     * A free-text search with address details, where lang sets the accept-language parameter.
     */
    @GET("/search?format=json&addressdetails=1")
    NominatimLocationBundle searchLocation(@Query("q") String query, @Query("accept-language") String lang);

    @GET("/reverse?format=json&addressdetails=1")
    NominatimLocationBundle reverseLocation(@Query("lat") String lat, @Query("lon") String lng);

    /**
     * Country and city go into the path, and limit=1 with addressdetails=0 asks for a single
     * result without address details.
     */
    @GET("/search/{country}/{city}?format=json&addressdetails=0&limit=1")
    NominatimLocationBundle resolveLocation(@Path("country") String countryName, @Path("city") String cityName);


}
