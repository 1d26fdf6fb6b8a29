package com.tordator.api.dto;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

/**
 * An article's picture. Fields are package-private so Article$$Parcelable can write and read them.
 * Equality is by value, so a parceled copy of NONE is still NONE.
 */
public class Image {

    /**
     * Stands for "no picture", so an article's image is never null.
     */
    public static final Image NONE = new Image();

    @SerializedName("Url") String url;
    @SerializedName("Width") int width;
    @SerializedName("Height") int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Image)) return false;
        Image that = (Image) obj;
        return Objects.equal(this.url, that.url) && this.width == that.width && this.height == that.height;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url, width, height);
    }
}
