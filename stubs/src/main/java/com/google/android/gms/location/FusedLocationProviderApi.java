// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi.
// The real library isn't available here; see LocationServices.FusedLocationApi for this one.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The fused location provider, reduced to the last known location.
 */
public interface FusedLocationProviderApi {

    /** The device's last known location, or null when there is none. */
    Location getLastLocation(GoogleApiClient client);
}
