/*
 * Application that sets up crash reporting, the Dagger object graph every TordatorActivity injects
 * from, and a Picasso singleton whose listener logs failed image loads. It then opens a private
 * preferences file named after the package. The graph and the preferences are held in static
 * fields and exposed through static getters.
 */
package com.tordator.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.tordator.api.dto.Url;
import com.tordator.util.Logger;
import com.squareup.picasso.Picasso;

import dagger.ObjectGraph;

import io.fabric.sdk.android.Fabric;


public class TordatorApp extends Application {
    private static ObjectGraph sObjectGraph;
    /**
     * Null until the last step of onCreate, so getSharedPreferences returns null if it is called
     * earlier.
     */
    private static SharedPreferences sSharedPreferences;
    /**
     * Public and mutable. TordatorActivity logs it on every resume.
     */
    public static String title = "topstories";

    @Override
    public void onCreate() {
        super.onCreate();

        this.initFabric();
        // initDagger must run here, because every TordatorActivity.onCreate calls getObjectGraph().
        // Application.onCreate runs before any activity is created.
        this.initDagger();
        this.initPicasso();

        sSharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }

    private void initFabric() {
        Fabric.with(this, new Crashlytics());
    }

    private void initDagger() {
        sObjectGraph = ObjectGraph.create(this.getDaggerModule());
        // The application itself is also injected from the new graph.
        sObjectGraph.inject(this);
    }

    private Object[] getDaggerModule() {
        return new Object[]{new AppModule(this)};
    }

    public static ObjectGraph getObjectGraph() {
        return sObjectGraph;
    }

    public static SharedPreferences getSharedPreferences() {
        return sSharedPreferences;
    }

    private void initPicasso() {
        final Picasso.Builder builder = new Picasso.Builder(this)
                .indicatorsEnabled(false)
                .loggingEnabled(false)
                .listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(final Picasso picasso, final Uri uri, final Exception exception) {
                        // Failed loads whose path is exactly "invalid" are not logged. equals is
                        // called on the constant, so a null path does not throw.
                        if (!Url.INVALID_URL.equals(uri.getPath())) {
                            final String message = "Failed to load: " + uri.getPath();
                            Logger.e("Picasso", message, exception);
                        }
                    }
                });


        // Picasso allows the singleton to be set only once, before any use of its default
        // instance. A second call throws.
        Picasso.setSingletonInstance(builder.build());
    }
}
