/*
 * Binds one SharedPreferences key and a default value into a typed setting. The final public
 * methods pass the stored prefs, key and default to two abstract hooks that subclasses implement
 * for a concrete type. Presence checks and removal work on the key directly, without the subclass.
 */
package com.tordator.data.prefs;

import android.content.SharedPreferences;

abstract class Preference<T> {

    private final SharedPreferences mSharedPreferences;
    private final String mKey;
    private final T mDefaultValue;

    /**
     * With no default, get yields null while the key is unset, provided the subclass returns the
     * default it is handed.
     */
    Preference(SharedPreferences prefs, String key) {
        this(prefs, key, null);
    }

    Preference(SharedPreferences prefs, String key, T defaultValue) {
        mSharedPreferences = prefs;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public final boolean isSet() {
        return mSharedPreferences.contains(mKey);
    }

    public final T get() {
        return get(mSharedPreferences, mKey, mDefaultValue);
    }

    public final void set(T value) {
        set(mSharedPreferences, mKey, value);
    }

    public final void delete() {
        // Written with apply, so isSet reports false right after this call.
        mSharedPreferences.edit().remove(mKey).apply();
    }

    protected abstract T get(SharedPreferences prefs, String key, T defaultValue);
    protected abstract void set(SharedPreferences prefs, String key, T value);

}
