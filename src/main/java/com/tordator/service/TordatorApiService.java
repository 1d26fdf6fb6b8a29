/*
 * Runs the app's RoboSpice background service, which executes Retrofit requests against one fixed
 * server, with Gson conversion inherited from the parent. onCreate injects the preferences and the
 * analytics tracker, and createRestAdapterBuilder then passes both to the interceptors and the
 * profiler it attaches. The service asks for three core and eight maximum worker threads. Its
 * default notification has minimum priority and opens the latest-news screen when tapped.
 */
package com.tordator.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.analytics.Tracker;
import com.tordator.R;
import com.tordator.api.TordatorApiInterceptor;
import com.tordator.api.TordatorApiProfiler;
import com.tordator.api.TordatorApiRequestInterceptor;
import com.tordator.app.TordatorApp;
import com.tordator.intent.HomeIntent;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class TordatorApiService extends RetrofitGsonSpiceService {
	
	private static final int CORE_THREAD_COUNT = 3;
	private static final int MAX_THREAD_COUNT = 8;
	
	@Inject
	SharedPreferences mPref;
	
	@Inject 
	Tracker mAppTracker;
	
	@Override
	public void onCreate() {
		// The returned value is discarded; the call only performs the cast check described on
		// getApp before injection starts.
		getApp();
		TordatorApp.getObjectGraph().inject(this);
		// Injection comes before super.onCreate, so mPref and mAppTracker are already set if the
		// parent's startup builds the REST adapter, which reads both.
		super.onCreate();
	}

	@Override
	protected RestAdapter.Builder createRestAdapterBuilder() {
		OkHttpClient ok = new OkHttpClient();
		ok.interceptors().add(new TordatorApiInterceptor(mAppTracker));
		// The parent's builder is kept and then adjusted: logging is turned off, a request
		// interceptor reads the preferences, the OkHttp client carries the tracker interceptor,
		// and a profiler reports to the tracker.
		RestAdapter.Builder builder = super.createRestAdapterBuilder();
		builder.setLogLevel(RestAdapter.LogLevel.NONE);
		builder.setRequestInterceptor(new TordatorApiRequestInterceptor(mPref));
		// Wrapping the OkHttpClient configured above in OkClient makes the tracker interceptor
		// part of every request made through this adapter.
		builder.setClient(new OkClient(ok));
		builder.setProfiler(new TordatorApiProfiler(mAppTracker));
		return builder;
	}
	
	/**
	 * Throws ClassCastException unless the application object is a TordatorApp.
	 */
	public final TordatorApp getApp() {
		return (TordatorApp) getApplication();
	}
	
    @Override
    protected String getServerUrl() {
        return SERVER_URL;
    }

    /*
     * API server URL
     */
    private static final String SERVER_URL = "https://api.newsapp.example";
    
    @Override
    public int getCoreThreadCount() {
        return CORE_THREAD_COUNT;
    }
    
    @Override
    public int getMaximumThreadCount() {
    	return MAX_THREAD_COUNT;
    }


    @Override
    public Notification createDefaultNotification() {
        Intent intent = new HomeIntent(this).showLatestNews();
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is
        // reused and its extras are replaced by this intent's.
        final PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.tordator_notification_title))
                .setContentText(getString(R.string.tordator_notification_text))
                .setSmallIcon(getNotificationSmallIcon())
                .setColor(getResources().getColor(R.color.tordator_primary_blue))
                .setPriority(Notification.PRIORITY_MIN)
                .setCategory("service")
                .setContentIntent(pendingIntent)
                .build();
    }

    protected int getNotificationSmallIcon() {
        // Lollipop and later get the white icon variant, and older versions get the regular
        // launcher icon.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_tordator_launcher_white :
                R.drawable.ic_tordator_launcher;
    }
}
