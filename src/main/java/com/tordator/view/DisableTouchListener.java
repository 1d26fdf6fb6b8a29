/*
 * Returns true from onTouch for every motion event, so each one counts as handled by this
 * listener.
 */
package com.tordator.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Disables all touch events
 */
public class DisableTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
