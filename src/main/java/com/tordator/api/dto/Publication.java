package com.tordator.api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A publication that articles come from.
 */
public class Publication {

    @SerializedName("Name") String name;

    public String getName() {
        return name;
    }
}
