/*
 * Holds the detailed view of one article as parsed by Gson, with an id setter and read-only
 * getters. Equality and hash code use only the id. The URL getter never returns null: a missing or
 * empty URL comes back as Url.INVALID_URL.
 */
package com.tordator.api.dto;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class ArticleDetail {

    @SerializedName("ArticleId") String id;
    @SerializedName("PublicationId") String publicationId;
    @SerializedName("Header") String header;
    @SerializedName("Excerpt") String excerpt;
    @SerializedName("URL") String url;
    /**
     * The Image.NONE default keeps getImage non-null when the JSON has no Image field.
     */
    @SerializedName("Image") Image image = Image.NONE;
    @SerializedName("Topics") List<String> topicIds = Collections.emptyList();

    public String getId() {
        return id;
    }

    public void setId(String articleId) {
        id = articleId;
    }

    public String getHeader() {
        return header;
    }

    public String getExcerpt() {
        return excerpt;
    }

    @Nonnull
    public String getUrl() {
        return Url.parse(url);
    }

    @Nonnull
    public Image getImage() {
        return image;
    }

    public String getPublicationId() {
        return publicationId;
    }

    public List<String> getTopicIds() {
        return topicIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ArticleDetail)) return false;
        ArticleDetail that = (ArticleDetail) obj;
        return Objects.equal(this.id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
