/*
 * Declares operations whose framework calls differ between Android versions: recreating an
 * activity, home-as-up, blocking touch on a view, bitmap byte size, HTTP response cache install
 * and flush, removing a global layout listener and scheduling alarms.
 */
package com.tordator.compat;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

public interface Compatibility {
    void recreate(Activity activity);
    void setDisplayHomeAsUpEnabled(Activity activity, boolean show);
    void setEnabledTouchAndDrag(View view, boolean enabled);
    int getByteCount(Bitmap bitmap);
    void installHttpResponseCache(Activity activity);
    void flushHttpResponseCache(Activity activity);
    void removeOnGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener victim);
    /**
     * Both alarm methods take AlarmManager's own arguments, with the manager passed first.
     */
    void set(AlarmManager alarm, int type, long triggerAtMillis, PendingIntent operation);
    void setRepeating(AlarmManager alarm, int type, long triggerAtMillis, long intervalMillis, PendingIntent operation);
}
