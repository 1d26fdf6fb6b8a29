/*
 * Connects the TordatorGoogleApiClient when an activity starts and disconnects it when that
 * activity stops.
 */
package com.tordator.app.callback;

import android.app.Activity;

import com.tordator.gms.TordatorGoogleApiClient;

import javax.annotation.Nonnull;

public class GoogleApiClientCallback extends TordatorActivityCallback {

    private final TordatorGoogleApiClient mClient;

    /**
     * The same client is connected and disconnected for every activity whose callbacks reach this
     * instance.
     */
    public GoogleApiClientCallback(@Nonnull final TordatorGoogleApiClient apiClient) {
        mClient = apiClient;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mClient.connect();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mClient.disconnect();
    }

}
