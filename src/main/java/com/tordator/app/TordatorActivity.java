/*
 * Base activity that injects its Bus and GA fields from the app's object graph, can build a Google
 * API client, and forwards each lifecycle event to an ordered list of TordatorActivityCallback
 * objects. onCreate fixes the order: inject, create the client, then build the callback list from
 * the global callbacks followed by those a subclass adds. Two SpiceManagers run between onStart
 * and onStop, and the bus is registered only while the activity is resumed. The preference helpers
 * read and write string values in the default shared preferences.
 */
package com.tordator.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.tordator.analytics.GA;
import com.tordator.app.callback.GoogleApiClientCallback;
import com.tordator.app.callback.TordatorActivityCallback;
import com.tordator.gms.TordatorGoogleApiClient;
import com.tordator.service.TordatorApiService;
import com.tordator.service.TordatorSpiceManager;
import com.tordator.service.OfflineService;
import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public abstract class TordatorActivity extends AppCompatActivity {

    @Inject
    Bus mBus;

    @Inject
    GA mGA;

    /**
     * Stays an empty immutable list when no callbacks are registered, so the lifecycle loops then
     * do nothing.
     */
    private List<TordatorActivityCallback> mActivityCallback = Collections.emptyList();
    private final SpiceManager mSpiceManager = new TordatorSpiceManager(TordatorApiService.class);
    private final SpiceManager mOfflineSpiceManager = new TordatorSpiceManager(OfflineService.class);
    /**
     * Absent unless a subclass returns a client from onCreateGoogleApiClient.
     */
    Optional<TordatorGoogleApiClient> mGoogleApiClient = Optional.absent();
    private SharedPreferences prefs;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        getApp();
        // Injection runs before the client and callbacks are created, because subclass hooks may
        // read injected fields. TordatorAnalyticsActivity reads mAppTracker while registering its
        // callback.
        TordatorApp.getObjectGraph().inject(this);

        // Must come before registerActivityCallbacks, which wraps the client in a
        // GoogleApiClientCallback only if it is present by then.
        this.createGoogleApiClient();

        this.registerActivityCallbacks();

        for (final TordatorActivityCallback alc : mActivityCallback) {
            alc.onActivityCreated(this, bundle);
        }
    }

    protected void createGoogleApiClient() {
        // fromNullable turns the default null into absent, so no client is created.
        mGoogleApiClient = Optional.fromNullable(this.onCreateGoogleApiClient());

        if (mGoogleApiClient.isPresent()) {
            mGoogleApiClient.get().create(this);
        }
    }

    protected TordatorGoogleApiClient onCreateGoogleApiClient() {
        return null;
    }

    private final void registerActivityCallbacks() {
        final List<TordatorActivityCallback> callbacks = this.getGlobalActivityCallbacks();
        final List<TordatorActivityCallback> activitySpecific = Lists.newArrayList();
        this.onRegisterActivitySpecificCallbacks(activitySpecific);
        // Global callbacks come first, so they receive every event before the activity-specific
        // ones. For example, an analytics subclass with a client gets GoogleApiClientCallback,
        // then GoogleAnalyticsCallback.
        callbacks.addAll(activitySpecific);

        if (!callbacks.isEmpty()) {
            // Null entries added by a subclass are dropped, and the result is an immutable list.
            mActivityCallback = FluentIterable.from(callbacks)
                    .filter(Predicates.notNull())
                    .toList();
        }
    }

    private final List<TordatorActivityCallback> getGlobalActivityCallbacks() {
        final List<TordatorActivityCallback> global = Lists.newArrayList();

        if (mGoogleApiClient.isPresent()) {
            global.add(new GoogleApiClientCallback(mGoogleApiClient.get()));
        }

        return global;
    }

    /**
     * Subclasses append to the mutable list passed in. The base adds nothing.
     */
    protected void onRegisterActivitySpecificCallbacks(final List<TordatorActivityCallback> callbacks) {
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Both managers start here and onStop stops each one only if it has started, so a manager
        // runs only while the activity is visible.
        mSpiceManager.start(this);
        mOfflineSpiceManager.start(this);
        for (final TordatorActivityCallback alc : mActivityCallback) {
            alc.onActivityStarted(this);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (final TordatorActivityCallback alc : mActivityCallback) {
            alc.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("turfrag",TordatorApp.title);
        // Registered on resume and unregistered on pause, after the callbacks run, so bus events
        // reach this activity only while it is in the foreground.
        mBus.register(this);
        for (final TordatorActivityCallback alc : mActivityCallback) {
            alc.onActivityResumed(this);
        }
    }

    public final TordatorApp getApp() {
        return (TordatorApp) this.getApplication();
    }

    public SpiceManager getSpiceManager() {
        return mSpiceManager;
    }

    public SpiceManager getOfflineSpiceManager() {
        return mOfflineSpiceManager;
    }

    public Bus getBus() {
        return mBus;
    }

    public GA getGA() {
        return mGA;
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (final TordatorActivityCallback alc : mActivityCallback) {
            alc.onActivityPaused(this);
        }
        mBus.unregister(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        for (final TordatorActivityCallback alc : mActivityCallback) {
            alc.onActivitySaveInstanceState(this, outState);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSpiceManager.isStarted()) {
            mSpiceManager.shouldStop();
        }

        if (mOfflineSpiceManager.isStarted()) {
            mOfflineSpiceManager.shouldStop();
        }

        for (final TordatorActivityCallback alc : mActivityCallback) {
            alc.onActivityStopped(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (final TordatorActivityCallback alc : mActivityCallback) {
            alc.onActivityDestroyed(this);
        }
    }

    /**
     * Values are stored as strings in the default shared preferences, and commit writes
     * synchronously. This is a different file from TordatorApp.getSharedPreferences, which is named
     * after the package.
     */
    public void savePrefs(String key,String value){
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor= prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns defaultValue when the key is absent. Callers compare the result with "true" or
     * "false" using equals.
     */
    public String getPrefValue(String key,String defaultValue){
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getString(key,defaultValue);

    }
}
