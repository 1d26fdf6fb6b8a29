// Stand-in for Google Play services' com.google.android.gms.analytics.Tracker. The real library
// isn't available here; this tracker writes each hit to android.util.Log and nowhere else.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Sends hits, which here means logging them under the tag "GoogleAnalytics".
 */
public class Tracker {

    private static final String TAG = "GoogleAnalytics";
    /** The hit field that carries the screen name. */
    private static final String SCREEN_NAME = "&cd";

    private final int mConfigResId;
    private String mScreenName;
    private boolean mAutoActivityTracking;
    private boolean mExceptionReporting;
    private boolean mAdvertisingIdCollection;

    Tracker(int configResId) {
        mConfigResId = configResId;
    }

    /** Added to every later hit that doesn't carry a screen name of its own. */
    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    /** Logs the hit, with the screen name when one is set. */
    public void send(Map<String, String> hit) {
        Map<String, String> fields = new TreeMap<String, String>(hit);
        if (mScreenName != null && !fields.containsKey(SCREEN_NAME)) {
            fields.put(SCREEN_NAME, mScreenName);
        }
        Log.i(TAG, "hit: " + fields);
    }

    /** Only recorded; activities are never tracked on their own here. */
    public void enableAutoActivityTracking(boolean enabled) {
        mAutoActivityTracking = enabled;
    }

    /** Only recorded; no exception is ever reported here. */
    public void enableExceptionReporting(boolean enabled) {
        mExceptionReporting = enabled;
    }

    /** Only recorded; no advertising id is ever collected here. */
    public void enableAdvertisingIdCollection(boolean enabled) {
        mAdvertisingIdCollection = enabled;
    }
}
