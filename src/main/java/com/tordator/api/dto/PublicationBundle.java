/*
 * Gives a list of Publication objects its own concrete type, with no added behavior.
 */
package com.tordator.api.dto;

import java.util.ArrayList;

public class PublicationBundle extends ArrayList<Publication> {

    public PublicationBundle() {

    }
}
