/*
 * Declares a Retrofit GET call that sends an article URL as the url query parameter and
 * deserializes the response into ReadabilityArticle.
 */
package com.tordator.api.readability;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ReadabilityApi {

    String BASE_URL = "https://www.readability.com";

    @GET("/api/content/v1/parser?token=YOUR_READABILITY_TOKEN")
    ReadabilityArticle getArticle(@Query("url") String articleUrl);
}
