/*
 * Gives a list of NominatimLocation results its own concrete type, with no added behavior.
 */
package com.tordator.api.nominatim;

import java.util.ArrayList;

public class NominatimLocationBundle extends ArrayList<NominatimLocation> {

    public NominatimLocationBundle() {

    }

}
