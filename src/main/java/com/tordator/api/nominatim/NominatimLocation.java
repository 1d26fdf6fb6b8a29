/*
 * Holds one Nominatim search result as parsed by Gson. getBoundingBox joins the raw four-string
 * boundingbox array with the address check from NominatimAddress to decide whether an area box can
 * be built.
 */
package com.tordator.api.nominatim;

import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class NominatimLocation {

    @SerializedName("osm_id") String id;
    @SerializedName("lat") String lat;
    @SerializedName("lon") String lon;
    @SerializedName("boundingbox") List<String> boundingBox = Collections.emptyList();
    @SerializedName("display_name") String displayName;
    @SerializedName("address") NominatimAddress address;

    public String getId() {
        return id;
    }

    /**
     * The box is present only when the address has no road and the list passes
     * BoundingBox.isValid. The address must be non-null, or the call throws NullPointerException.
     * For example, ["1","2","3","4"] with no road gives bounds "3,1,4,2".
     */
    public Optional<BoundingBox> getBoundingBox() {
        BoundingBox box = null;
        if (address.isValid() && BoundingBox.isValid(boundingBox)){
            box = new BoundingBox();
            box.set(boundingBox);
        }
        return Optional.fromNullable(box);
    }

    public NominatimLocation() {}

    public String getDisplayName() {
        return displayName;
    }

    public NominatimAddress getAddress() {
        return address;
    }

}
