/*
 * Holds one article as parsed by Gson from the JSON names in the SerializedName annotations, with
 * getters and setters over package-private fields. Article$$Parcelable in this package also reads
 * and writes those fields directly. Equality and hash code depend only on the id, so two instances
 * with the same id but different content are equal in sets and maps.
 */
package com.tordator.api.dto;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.parceler.Parcel;

@Parcel
public class Article {

    @SerializedName("ArticleId")    String id;
    @SerializedName("PublicationId") String publicationId;
    @SerializedName("CategoryClass") String categoryClass;
    @SerializedName("ImageUrl")     String imageUrl;
    @SerializedName("Excerpt")      String excerpt;
    /**
     * Defaults to Image.NONE so getImage has a value when the JSON omits Image.
     */
    @SerializedName("Image")        Image image = Image.NONE;
    @SerializedName("Published")    String publishedDate;
    @SerializedName("Header")       String header;
    /**
     * Starts as an immutable empty list, so adding to it fails unless a list has been set first.
     */
    @SerializedName("Topics")       List<String> topicIds = Collections.emptyList();

    public Article() { }

    public String getId() {
        return id;
    }

    public String getCategoryClass() {
        return categoryClass;
    }

    public String getHeader() {
        return header;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Maps the literal text "null" to a real null; every other value, including an empty string,
     * is returned as stored.
     */
    public String getExcerpt() {
        return "null".equals(excerpt) ? null : excerpt;
    }

    @Nonnull
    public Image getImage() {
        return image;
    }

    public String getPublicationId() {
        return publicationId;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public List<String> getTopicIds() {
        return topicIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof also accepts subclasses of Article, which then compare by id too.
        if (!(obj instanceof Article)) return false;
        Article that = (Article) obj;
        return Objects.equal(this.id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setCategoryClass(String categoryClass) {
        this.categoryClass = categoryClass;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setPublicationId(String publicationId) {
        this.publicationId = publicationId;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setTopicIds(List<String> topicIds) {
        this.topicIds = topicIds;
    }
}
