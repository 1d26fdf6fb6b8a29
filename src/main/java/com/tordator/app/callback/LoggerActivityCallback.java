/*
 * Writes each lifecycle callback it overrides to the log at verbose level through Logger. The tag
 * is the activity's simple class name, so the log shows the order of lifecycle events for each
 * activity.
 */
package com.tordator.app.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tordator.util.Logger;

public class LoggerActivityCallback extends TordatorActivityCallback {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The simple name drops the package, so activities with the same simple name in different
        // packages log under the same tag.
        Logger.v(activity.getClass().getSimpleName(), "onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.v(activity.getClass().getSimpleName(), "onActivityStarted");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only the request code is written; resultCode and the returned Intent are not logged.
        Logger.v(activity.getClass().getSimpleName(), "onActivityResult: requestCode:" + requestCode);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.v(activity.getClass().getSimpleName(), "onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.v(activity.getClass().getSimpleName(), "onActivityPaused");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.v(activity.getClass().getSimpleName(), "onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.v(activity.getClass().getSimpleName(), "onActivityStopped");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.v(activity.getClass().getSimpleName(), "onActivityDestroyed");
    }

}
