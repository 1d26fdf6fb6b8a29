package com.tordator.app.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the lifecycle of a TordatorActivity. Every method does nothing, so subclasses override
 * only the steps they need.
 */
public abstract class TordatorActivityCallback {

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
