/*
 * Base Compatibility built on older framework calls. Versioned subclasses override single methods
 * and inherit the rest. Home-as-up and the HTTP response cache methods do nothing at this level.
 */
package com.tordator.compat;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tordator.view.DisableTouchListener;

public class CompatibilityManager implements Compatibility {

    /**
     * A single static listener is set on every view whose touch is disabled here.
     */
    private static final View.OnTouchListener DISABLE_TOUCH = new DisableTouchListener();

    /**
     * Keeps only the low 16 bits of the code; for example, 0x00030007 gives 7.
     */
    public static int getRequestCode(final int code) {
        return code & 0xffff;
    }

    @Override
    public void recreate(Activity activity) {
        // Restarts the activity by finishing it and starting its own launch intent again. The flag
        // is added to the Intent returned by getIntent. The zero transitions after both finish and
        // start suppress the exit and enter animations.
        Intent intent = activity.getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(Activity activity, boolean show) {
        // intentionally empty
    }

    @Override
    public void setEnabledTouchAndDrag(View view, boolean enabled) {
        if (enabled) {
            // Null removes whatever touch listener the view has, not only DISABLE_TOUCH.
            view.setOnTouchListener(null);
        } else {
            view.setOnTouchListener(DISABLE_TOUCH);
        }
    }

    @Override
    public int getByteCount(Bitmap bitmap) {
        // Byte size as row stride times height; for example, rows of 400 bytes and a height of 50
        // give 20000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public void installHttpResponseCache(Activity activity) {
        // intentionally empty
    }

    @Override
    public void flushHttpResponseCache(Activity activity) {
        // intentionally empty
    }

    @Override
    public void removeOnGlobalLayoutListener(ViewTreeObserver observer,
            ViewTreeObserver.OnGlobalLayoutListener victim) {
        // Uses the older method name, which CompatibilityManagerV16 replaces.
        observer.removeGlobalOnLayoutListener(victim);
    }

    @Override
    public void set(AlarmManager alarm, int type, long triggerAtMillis, PendingIntent operation) {
        alarm.set(type, triggerAtMillis, operation);
    }

    @Override
    public void setRepeating(AlarmManager alarm, int type, long triggerAtMillis, long intervalMillis,
            PendingIntent operation) {
        alarm.setRepeating(type, triggerAtMillis, intervalMillis, operation);
    }


}
