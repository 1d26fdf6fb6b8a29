/*
 * Gson maps the JSON content field of the parser response into this object, and getContent returns
 * it.
 */
package com.tordator.api.readability;

import com.google.gson.annotations.SerializedName;

public class ReadabilityArticle {

    @SerializedName("content")
    String content;

    public String getContent() {
        return content;
    }
}
