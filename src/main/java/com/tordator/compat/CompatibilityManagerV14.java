/*
 * From API 14, installs the platform HttpResponseCache in an "http" folder under the activity's
 * cache directory and flushes it on request.
 */
package com.tordator.compat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.http.HttpResponseCache;
import android.os.Build;

import com.tordator.util.Logger;

import java.io.File;
import java.io.IOException;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class CompatibilityManagerV14 extends CompatibilityManagerV12 {

    @Override
    public void installHttpResponseCache(Activity activity) {
        try {
            File httpCacheDir = new File(activity.getCacheDir(), "http");
            // 1 * 1024 * 1024 = 1048576 bytes, or 1 MiB.
            long httpCacheSize = 1 * 1024 * 1024;
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            // Failure is only logged, so the app continues without a response cache.
            Logger.w(TAG, "HTTP response cache installation failed.", e);
        }
    }

    @Override
    public void flushHttpResponseCache(Activity activity) {
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        // No cache is installed here if installation failed or was never called.
        if (cache != null) {
            cache.flush();
        }
    }

}
