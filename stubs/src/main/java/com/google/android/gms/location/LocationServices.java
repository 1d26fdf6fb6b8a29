// Stand-in for Google Play services' com.google.android.gms.location.LocationServices. The real
// library isn't available here; this one answers from the platform's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Entry point of the location API.
 */
public final class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    /**
     * Answers the newest of the last known locations of the device's enabled providers, or null
     * when none has one (or the app may not read them).
     */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = (LocationManager) client.getContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            if (manager != null) {
                for (String provider : manager.getProviders(true)) {
                    Location location;
                    try {
                        location = manager.getLastKnownLocation(provider);
                    } catch (SecurityException e) {
                        location = null;
                    }
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                }
            }
            return newest;
        }
    };

    private LocationServices() {
    }
}
