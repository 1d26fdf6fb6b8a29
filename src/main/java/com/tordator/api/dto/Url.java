/*
 * Normalizes optional URL strings: null or empty input becomes the INVALID_URL marker, and any
 * other string is returned unchanged.
 */
package com.tordator.api.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class Url {

    public static final String INVALID_URL = "invalid";

    @Nonnull
    public static String parse(@Nullable String url) {
        return MoreObjects.firstNonNull(Strings.emptyToNull(url), INVALID_URL);
    }

    private Url() { }
}
