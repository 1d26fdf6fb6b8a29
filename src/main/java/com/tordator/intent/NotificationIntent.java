/*
 * Explicit intent that opens NotificationActivity, with no extras set by this class.
 */
package com.tordator.intent;

import android.content.Context;

import com.tordator.app.NotificationActivity;

public class NotificationIntent extends TordatorIntent {

    public NotificationIntent(Context context) {
        super(context, NotificationActivity.class);
    }
}
