/*
 * Holds one trending label with its weight and image address as parsed by Gson. Equality and hash
 * code use only the label.
 */
package com.tordator.api.dto;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class Trend {

    @SerializedName("Label") String label;
    /**
     * The weight stays the string as received; nothing here parses it as a number.
     */
    @SerializedName("Weight") String weight;
    @SerializedName("Image") String imageUrl;

    public Trend() {
    }

    public String getLabel() {
        return label;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Goes through Url.parse, so a missing or empty image yields "invalid" rather than null or "".
     */
    public String getImageUrl() {
        return Url.parse(imageUrl);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Trend)) return false;
        Trend that = (Trend) obj;
        return Objects.equal(this.label, that.label);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(label);
    }
}
