/*
 * Reports screen views to Google Analytics. When an activity starts, the shared Tracker takes the
 * activity's simple class name as its screen name and sends an app view hit. Starts and stops are
 * also reported to the GoogleAnalytics instance for that activity.
 */
package com.tordator.app.callback;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsCallback extends TordatorActivityCallback {

    private final Tracker mTracker;

    public GoogleAnalyticsCallback(Tracker tracker) {
        mTracker = tracker;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set screen name.
        mTracker.setScreenName(activity.getClass().getSimpleName());

        // Send a screen view.
        mTracker.send(new HitBuilders.AppViewBuilder().build());

        GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
    }


}
