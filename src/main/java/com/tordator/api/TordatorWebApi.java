/*
 * Retrofit interface for the site's feedback form: sendFeedback posts the comment and email as
 * form fields asynchronously and delivers the Boolean result to the callback.
 */
package com.tordator.api;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface TordatorWebApi {
    String BASE_URL = "http://newsapp.example";

    @FormUrlEncoded
    @POST("/feedback/send")
    void sendFeedback(
            @Field("comment") String feedback,
            @Field("email") String email,
            Callback<Boolean> callback
    );
}
