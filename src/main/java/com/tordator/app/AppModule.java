/*
 * Supplies app-wide objects built from the TordatorApp passed to the constructor: an event bus, a
 * Compatibility chosen by API level, private shared preferences, an analytics Tracker and a GA
 * wrapper around that tracker. Every provider is @Singleton, so the graph creates each object
 * once. The module pulls in the adapter, fragment, request and service modules, and it may inject
 * the eight listed activities and the application.
 */
package com.tordator.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.tordator.R;
import com.tordator.adapter.AdapterModule;
import com.tordator.analytics.GA;
import com.tordator.compat.Compatibility;
import com.tordator.compat.CompatibilityManager;
import com.tordator.compat.CompatibilityManagerV11;
import com.tordator.compat.CompatibilityManagerV12;
import com.tordator.compat.CompatibilityManagerV14;
import com.tordator.compat.CompatibilityManagerV16;
import com.tordator.event.PostFromAnyThreadBus;
import com.tordator.fragment.FragmentModule;
import com.tordator.request.RequestModule;
import com.tordator.service.ServiceModule;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
    includes = {
        AdapterModule.class,
        FragmentModule.class,
        RequestModule.class,
        ServiceModule.class
    },
    injects = {
        AboutActivity.class,
        ArticleDetailActivity.class,
        FeedbackActivity.class,
        FilterActivity.class,
        HomeActivity.class,
        TordatorApp.class,
        SearchActivity.class,
        NotificationActivity.class
    }
)
public class AppModule {

    // Held for the providers that need a Context: shared preferences and the analytics tracker.
    private final TordatorApp mApp;

    public AppModule(TordatorApp app) {
        mApp = app;
    }

    @Provides
    @Singleton
    public Bus provideEventBus() {
        return new PostFromAnyThreadBus();
    }

    @Provides
    @Singleton
    public Compatibility provideCompatibility() {
        Compatibility compat;
        // Checks run from the newest API level downward, and the first match wins. A device on API
        // 15 fails the JELLY_BEAN (16) test and gets CompatibilityManagerV14; anything below
        // HONEYCOMB (11) falls through to the base CompatibilityManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            compat = new CompatibilityManagerV16();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            compat = new CompatibilityManagerV14();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            compat = new CompatibilityManagerV12();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            compat = new CompatibilityManagerV11();
        } else {
            compat = new CompatibilityManager();
        }
        return compat;
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences() {
        // The package name is the preferences file name, and MODE_PRIVATE limits the file to this
        // app.
        return mApp.getSharedPreferences(mApp.getPackageName(), Activity.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public Tracker provideAppTracker() {
        // The tracker's settings come from the ga_app_tracker XML resource. The lines below turn
        // off automatic activity tracking, turn on exception reporting and turn on advertising ID
        // collection.
        Tracker tracker = GoogleAnalytics.getInstance(mApp)
                .newTracker(R.xml.ga_app_tracker);
        tracker.enableAutoActivityTracking(false);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        return tracker;
    }

    @Provides
    @Singleton
    public GA provideGA(Tracker tracker) {
        return new GA(tracker);
    }
}
