package com.tordator.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String settings in the default shared preferences, the same store that
 * TordatorActivity.savePrefs and getPrefValue use, for code that has only a Context.
 */
public class Utils {

    public static String getPrefValue(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void savePrefs(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
