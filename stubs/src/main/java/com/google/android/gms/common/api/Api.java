// Stand-in for Google Play services' com.google.android.gms.common.api.Api. The real library
// isn't available here; an Api is only a name handed to GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

/**
 * Names a Play services API that a GoogleApiClient is built with.
 */
public final class Api {

    private final String mName;

    public Api(String name) {
        mName = name;
    }
}
