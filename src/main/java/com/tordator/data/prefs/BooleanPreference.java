/*
 * Boolean value stored under one SharedPreferences key.
 */
package com.tordator.data.prefs;

import android.content.SharedPreferences;

public class BooleanPreference extends Preference<Boolean> {

    public BooleanPreference(SharedPreferences prefs, String key) {
        super(prefs, key);
    }

    public BooleanPreference(SharedPreferences prefs, String key, Boolean defaultValue) {
        super(prefs, key, defaultValue);
    }

    @Override protected Boolean get(SharedPreferences prefs, String key, Boolean defaultValue) {
        // Checking contains first makes a missing key return the configured default, which may be
        // null, rather than false.
        return prefs.contains(key) ? prefs.getBoolean(key, false) : defaultValue;
    }

    @Override protected void set(SharedPreferences prefs, String key, Boolean value) {
        // The value must be non-null, because putBoolean takes a primitive boolean.
        prefs.edit().putBoolean(key, value).apply();
    }

}
