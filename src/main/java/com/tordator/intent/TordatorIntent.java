/*
 * Common base for the app's intents. Package-private constructors limit subclasses to this
 * package, built either from an action or from a target activity class.
 */
package com.tordator.intent;

import android.content.Context;
import android.content.Intent;

public abstract class TordatorIntent extends Intent {

    public static final String ACTION = "com.tordator.zte.intent.action.";

    public static final String EXTRA = "com.tordator.zte.intent.extra.";

    TordatorIntent(String action) {
        super(action);
    }

    TordatorIntent(Context packageContext, Class<?> cls) {
        super(packageContext, cls);
    }
}
