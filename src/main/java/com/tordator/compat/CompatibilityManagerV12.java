/*
 * From API 12, bitmap size comes from Bitmap.getByteCount; everything else is inherited.
 */
package com.tordator.compat;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class CompatibilityManagerV12 extends CompatibilityManagerV11 {

    @Override
    public int getByteCount(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

}
