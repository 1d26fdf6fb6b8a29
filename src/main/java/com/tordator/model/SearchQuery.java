/*
 * Search request holding optional free text and an optional location; Gson maps the fields to the
 * JSON keys "text" and "location", and the getters wrap nulls in Guava Optional.
 */
package com.tordator.model;

import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SearchQuery {

    /**
     * Package-private so SearchQuery$$Parcelable can set them directly.
     */
    @SerializedName("text") String mText;
    @SerializedName("location") TordatorLocation mLocation;

    public Optional<String> getText() {
        return Optional.fromNullable(mText);
    }

    public void setText(String text) {
        mText = text;
    }

    public Optional<TordatorLocation> getLocation() {
        return Optional.fromNullable(mLocation);
    }

    public void setLocation(TordatorLocation location) {
        mLocation = location;
    }
}
