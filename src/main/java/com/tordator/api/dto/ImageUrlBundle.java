/*
 * Gives a list of image URL strings its own concrete type, with no added behavior.
 */
package com.tordator.api.dto;

import java.util.ArrayList;

public class ImageUrlBundle extends ArrayList<String> {

    public ImageUrlBundle() {

    }
}
