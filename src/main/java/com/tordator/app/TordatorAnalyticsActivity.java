/*
 * Adds a GoogleAnalyticsCallback built from the injected Tracker to every subclass's callback
 * list, after any that the superclass hook adds, so it receives the lifecycle events that
 * TordatorActivity forwards.
 */
package com.tordator.app;

import com.google.android.gms.analytics.Tracker;
import com.tordator.app.callback.GoogleAnalyticsCallback;
import com.tordator.app.callback.TordatorActivityCallback;

import java.util.List;

import javax.inject.Inject;

public abstract class TordatorAnalyticsActivity extends TordatorActivity {

	@Inject
	Tracker mAppTracker;

	@Override
	protected void onRegisterActivitySpecificCallbacks(final List<TordatorActivityCallback> callbacks) {
		super.onRegisterActivitySpecificCallbacks(callbacks);

		// mAppTracker is already set here, because TordatorActivity.onCreate injects before it
		// registers callbacks.
		callbacks.add(new GoogleAnalyticsCallback(mAppTracker));
	}

}
