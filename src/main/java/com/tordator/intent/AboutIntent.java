/*
 * Explicit intent that opens AboutActivity, with no extras or action.
 */
package com.tordator.intent;

import android.content.Context;

import com.tordator.app.AboutActivity;

public class AboutIntent extends TordatorIntent {

    public AboutIntent(Context context) {
        super(context, AboutActivity.class);
    }
}
