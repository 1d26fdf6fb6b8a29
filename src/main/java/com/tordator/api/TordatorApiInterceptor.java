/*
 * OkHttp interceptor that sends an "API" analytics event for each outgoing request and then passes
 * the request on unchanged. Tracking happens before proceed(), so a request is counted even if the
 * call later fails.
 */
package com.tordator.api;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URL;

/**
 * Track tordator api requests for google analytics statics.
 */
public class TordatorApiInterceptor implements Interceptor {
    private final Tracker mTracker;

    public TordatorApiInterceptor(Tracker tracker) {
        mTracker = tracker;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        trackEvent(request);
        return chain.proceed(request);
    }

    /**
     * The action is the URL path and the label is the HTTP method; the query string is added as
     * "&query" only when the URL has one, because getQuery() returns null otherwise.
     */
    private void trackEvent(Request request) {
        URL url = request.url();
        HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder()
                .setCategory("API")
                .setAction(url.getPath())
                .setLabel(request.method());
        if (url.getQuery() != null) {
            eb.set("&query", url.getQuery());
        }
        mTracker.send(eb.build());
    }
}
