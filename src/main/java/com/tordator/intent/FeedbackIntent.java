/*
 * Explicit intent that opens FeedbackActivity, with no extras or action set.
 */
package com.tordator.intent;

import android.content.Context;

import com.tordator.app.FeedbackActivity;

public class FeedbackIntent extends TordatorIntent {

    public FeedbackIntent(Context context) {
        super(context, FeedbackActivity.class);
    }
}
