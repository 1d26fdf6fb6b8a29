// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient. The real
// library isn't available here; this client connects at once, with no service behind it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A client that always connects: connect() reports onConnected to its callbacks on the main
 * thread (posted, so it arrives once the main looper runs), unless disconnect() comes first.
 */
public class GoogleApiClient {

    private final Context mContext;
    private final List<ConnectionCallbacks> mCallbacks;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mConnecting;
    private boolean mConnected;

    private final Runnable mReportConnected = new Runnable() {
        @Override
        public void run() {
            mConnecting = false;
            mConnected = true;
            for (ConnectionCallbacks callbacks : new ArrayList<ConnectionCallbacks>(mCallbacks)) {
                callbacks.onConnected(null);
            }
        }
    };

    GoogleApiClient(Builder builder) {
        mContext = builder.mContext;
        mCallbacks = new ArrayList<ConnectionCallbacks>(builder.mCallbacks);
    }

    /** The context the client was built with; the location API reads the device through it. */
    public Context getContext() {
        return mContext;
    }

    /** Does nothing while connecting or connected. */
    public void connect() {
        if (!mConnecting && !mConnected) {
            mConnecting = true;
            mMainHandler.post(mReportConnected);
        }
    }

    /** Drops the connection, or a connect() whose onConnected hasn't been reported yet. */
    public void disconnect() {
        mMainHandler.removeCallbacks(mReportConnected);
        mConnecting = false;
        mConnected = false;
    }

    public static final class Builder {

        private final Context mContext;
        private final List<ConnectionCallbacks> mCallbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
            mContext = context;
        }

        /** Every API is served alike here, so the API needs nothing. */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return this;
        }

        /** This client never fails to connect, so the listener is never called. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    public interface ConnectionCallbacks {

        int CAUSE_SERVICE_DISCONNECTED = 1;
        int CAUSE_NETWORK_LOST = 2;

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }
}
