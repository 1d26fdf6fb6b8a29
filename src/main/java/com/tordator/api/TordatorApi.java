/*
 * Retrofit interface for the news API's GET endpoints, each returning its deserialized DTO
 * synchronously. Retrofit generates the implementation, placing @Path values into URL segments and
 * appending @Query values after the fixed parameters written in each path.
 */
package com.tordator.api;

import com.tordator.api.dto.ArticleBundle;
import com.tordator.api.dto.ArticleDetail;
import com.tordator.api.dto.Autocomplete;
import com.tordator.api.dto.ImageUrlBundle;
import com.tordator.api.dto.Publication;
import com.tordator.api.dto.PublicationBundle;
import com.tordator.api.dto.TrendBundle;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface TordatorApi {
    /**
     * Caps the number of images fetched per trend; it is a compile-time constant, so it can be
     * concatenated into the getImages annotation path.
     */
    int TREND_IMAGE_LIMIT = 4;

    @GET("/articles?limit=100")
    ArticleBundle getArticles(
            @Query("bounds") String boundsBase64,
            @Query("country") String country
    );

    @GET("/countries/{country}/popular-articles")
    ArticleBundle getTopStories(
            @Path("country") String country
    );

    @GET("/articles/{article_id}")
    ArticleDetail getArticle(
            @Path("article_id") String articleId
    );

    @GET("/trends?limit=100")
    TrendBundle getTrends(
            @Query("bounds") String boundsBase64,
            @Query("country") String country
    );

    /**
     * Retrofit repeats the ids parameter once for each element of the list.
     */
    @GET("/publications?info=1&limit=100")
    PublicationBundle getPublications(
            @Query("ids") List<String> ids
    );

    /**
     * The search endpoint takes the country code under the "ISO3166" parameter rather than
     * "country".
     */
    @GET("/search/{text}?limit=100")
    ArticleBundle search(
            @Path("text") String text,
            @Query("bounds") String boundsBase64,
            @Query("ISO3166") String country
    );

    @GET("/publications/{publication_id}")
    Publication getPublication(
            @Path("publication_id") String publicationId
    );

    // load images for the trends
    @GET("/images?limit=" + TREND_IMAGE_LIMIT)
    ImageUrlBundle getImages(
            @Query("q") String query
    );

    @GET("/search")
    Autocomplete getAutocomplete(
            @Query("auto") String text
    );
}
