// Stand-in for Google Play services' com.google.android.gms.analytics.GoogleAnalytics. The real
// library isn't available here; this one reports nothing anywhere but android.util.Log.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Entry point of the analytics stand-in: makes trackers and hears of activities starting and
 * stopping.
 */
public final class GoogleAnalytics {

    private static final String TAG = "GoogleAnalytics";

    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    /** The one instance of the process; it keeps nothing of the context. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** A tracker configured by the given XML resource, which is only recorded here. */
    public Tracker newTracker(int xmlResId) {
        return new Tracker(xmlResId);
    }

    public void reportActivityStart(Activity activity) {
        Log.d(TAG, "activity start: " + activity.getClass().getSimpleName());
    }

    public void reportActivityStop(Activity activity) {
        Log.d(TAG, "activity stop: " + activity.getClass().getSimpleName());
    }
}
