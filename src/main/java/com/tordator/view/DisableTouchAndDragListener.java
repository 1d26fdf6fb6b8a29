/*
 * Adds a drag listener whose onDrag returns true for every drag event, on top of the inherited
 * touch listener, which does the same for touches.
 */
package com.tordator.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.DragEvent;
import android.view.View;

/**
 * Disables touch and drag events
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DisableTouchAndDragListener extends DisableTouchListener implements View.OnDragListener {

    @Override
    public boolean onDrag(View v, DragEvent event) {
        return true;
    }
}
