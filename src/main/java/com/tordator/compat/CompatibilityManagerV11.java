/*
 * For Honeycomb and later, home-as-up goes to the framework ActionBar. Disabling touch installs a
 * listener that also blocks dragging. All other methods are inherited.
 */
package com.tordator.compat;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.tordator.util.Logger;
import com.tordator.view.DisableTouchAndDragListener;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CompatibilityManagerV11 extends CompatibilityManager {

    /**
     * Built from the runtime class, so subclasses log under their own simple name. Being
     * package-visible, it is reused by CompatibilityManagerV14.
     */
    final String TAG = getClass().getSimpleName();

    private static final View.OnTouchListener DISABLE_TOUCH_AND_DRAG = new DisableTouchAndDragListener();

    @Override
    public void setDisplayHomeAsUpEnabled(Activity activity, boolean show) {
        ActionBar actionBar = activity.getActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        } else {
            // Reached when the activity has no action bar; the message then ends in "null".
            Logger.d(TAG, TAG + ".setDisplayHomeAsUpEnabled(): ActionBar is " + actionBar);
        }
    }

    @Override
    public void setEnabledTouchAndDrag(View view, boolean enabled) {
        if (enabled) {
            view.setOnTouchListener(null);
        } else {
            view.setOnTouchListener(DISABLE_TOUCH_AND_DRAG);
        }
    }

}
