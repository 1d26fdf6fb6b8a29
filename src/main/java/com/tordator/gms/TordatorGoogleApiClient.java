/*
 * Wraps a Google Play services client whose builder a subclass configures; this object registers
 * itself as the connection and failure listener. create must run before connect or disconnect,
 * which otherwise dereference a null client. A successful connection is forwarded to the abstract
 * two-argument onConnected together with the built client, while suspension and failure are only
 * logged.
 */
package com.tordator.gms;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tordator.util.Logger;

import javax.annotation.Nonnull;

abstract public class TordatorGoogleApiClient implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = TordatorGoogleApiClient.class.getSimpleName();

    private GoogleApiClient mClient;

    public final void create(FragmentActivity activity) {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
        // The subclass configures first; this instance is then added as the connection callback
        // and failure listener.
        onConfigGoogleApiClientBuilder(builder);
        mClient = builder.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
    }

    public void connect() {
        mClient.connect();
    }

    public void disconnect() {
        mClient.disconnect();
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        // Final, so subclasses receive the client through the two-argument overload instead of
        // overriding this callback.
        onConnected(mClient, connectionHint);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Maps the two known suspension causes to names; any other value is logged with its raw
        // number.
        String msg;
        if (cause == CAUSE_NETWORK_LOST) {
            msg = "CAUSE_NETWORK_LOST";
        } else if (cause == CAUSE_SERVICE_DISCONNECTED) {
            msg = "CAUSE_SERVICE_DISCONNECTED";
        } else {
            msg = "CAUSE_UNKNOWN: " + cause;
        }
        Logger.w(TAG, "onConnectionSuspended: " + msg);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Logger.w(TAG, "onConnectionFailed: " + result.getErrorCode());
    }

    /**
     * Called once per create, before the listeners are added and build runs.
     */
    protected abstract void onConfigGoogleApiClientBuilder(@Nonnull GoogleApiClient.Builder builder);

    public abstract void onConnected(GoogleApiClient client, Bundle connectionHint);
}
