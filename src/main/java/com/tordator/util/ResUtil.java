package com.tordator.util;

import android.content.Context;
import android.util.TypedValue;

import com.tordator.R;

public class ResUtil {

    /**
     * The theme's actionBarSize in pixels, or 0 when the theme has none.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data,
                    context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
