/*
 * Each method forwards to the android.util.Log method of the same name with the same arguments,
 * only when BuildConfig.LOGGING is true; otherwise the call does nothing at all.
 */
package com.tordator.util;

import android.util.Log;

import com.tordator.BuildConfig;

/**
 * The app's log calls. They reach android.util.Log only when the build sets BuildConfig.LOGGING.
 */
public class Logger {

    public static void v(String tag, String msg) {
        if (BuildConfig.LOGGING) Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.LOGGING) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.LOGGING) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (BuildConfig.LOGGING) Log.w(tag, msg);
    }

    /**
     * The Throwable overloads also hand the stack trace to Log; LoggingErrorHandler and Dates log
     * through them.
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (BuildConfig.LOGGING) Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.LOGGING) Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (BuildConfig.LOGGING) Log.e(tag, msg, tr);
    }
}
