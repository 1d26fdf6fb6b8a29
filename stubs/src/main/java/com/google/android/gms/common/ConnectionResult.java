// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult. The real
// library isn't available here; this holds only the codes and the getter the app uses.
package com.google.android.gms.common;

/**
 * The outcome of a Play services check or connection, as an error code.
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
