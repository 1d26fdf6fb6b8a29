// Stand-in for Fabric's io.fabric.sdk.android.Fabric. The real library isn't available here, and
// neither is its service: starting it only logs the kits it was given.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Starts Fabric kits, which here do nothing.
 */
public final class Fabric {

    private static final String TAG = "Fabric";

    private static Fabric sInstance;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (sInstance == null) {
            sInstance = new Fabric();
        }
        for (Kit kit : kits) {
            Log.d(TAG, "kit not started, no Fabric service here: " + kit.getClass().getSimpleName());
        }
        return sInstance;
    }
}
