/*
 * From API 16, global layout listeners are removed with removeOnGlobalLayoutListener; the rest is
 * inherited.
 */
package com.tordator.compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CompatibilityManagerV16 extends CompatibilityManagerV14 {

    @Override
    public void removeOnGlobalLayoutListener(ViewTreeObserver observer,
            ViewTreeObserver.OnGlobalLayoutListener victim) {
        observer.removeOnGlobalLayoutListener(victim);
    }

}
