/*
 * Retrofit profiler that reports how long each API call took as a Google Analytics timing hit and
 * also writes the duration to the debug log.
 */
package com.tordator.api;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tordator.util.Logger;

import java.util.Map;

import retrofit.Profiler;

/**
 * Track api responsiveness for google analytics statics.
 */
public class TordatorApiProfiler implements Profiler<String> {
    private static final String TAG = TordatorApiProfiler.class.getSimpleName();
    private final Tracker mTracker;

    public TordatorApiProfiler(Tracker tracker) {
        mTracker = tracker;
    }

    @Override
    public String beforeCall() {
        // No data is needed per call; this null comes back to afterCall as beforeCallData, which
        // ignores it.
        return null;
    }

    @Override
    public void afterCall(Profiler.RequestInformation info, long elapsedTime, int statusCode, String beforeCallData) {
        // Timings are grouped by base URL as category, with the HTTP method as label, the relative
        // path as variable and the elapsed milliseconds as value.
        Map<String, String> timing = new HitBuilders.TimingBuilder()
                .setCategory(info.getBaseUrl())
                .setLabel(info.getMethod())
                .setVariable(info.getRelativePath())
                .setValue(elapsedTime)
                .build();
        Logger.d(TAG, elapsedTime + " ms " + info.getMethod() + " " + info.getRelativePath());
        mTracker.send(timing);
    }
}
