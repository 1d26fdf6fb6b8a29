/*
 * Opens FilterActivity. openLanguage sets a boolean flag that shouldOpenLanguage reads back on the
 * receiving side, defaulting to false when the flag is absent.
 */
package com.tordator.intent;

import android.content.Context;
import android.content.Intent;

import com.tordator.app.FilterActivity;

public class FilterIntent extends TordatorIntent {

    private static final String EXTRA_OPEN_LANGUAGE = "com.tordator.zte.intent.extra.open.language";

    public FilterIntent(Context context) {
        super(context, FilterActivity.class);
    }

    public FilterIntent openLanguage() {
        putExtra(EXTRA_OPEN_LANGUAGE, true);
        return this;
    }

    public static boolean shouldOpenLanguage(Intent intent) {
        return intent.getBooleanExtra(EXTRA_OPEN_LANGUAGE, false);
    }
}
