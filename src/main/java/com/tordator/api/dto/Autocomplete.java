/*
 * Gives a list of autocomplete strings its own concrete type, with no added behavior.
 */
package com.tordator.api.dto;

import java.util.ArrayList;

public class Autocomplete extends ArrayList<String> {

    public Autocomplete() {

    }
}
