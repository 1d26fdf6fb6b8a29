/*
 * ACTION_VIEW intent whose data is the given string parsed as a Uri.
 */
package com.tordator.intent;

import android.content.Intent;
import android.net.Uri;

public class ViewIntent extends TordatorIntent {

    public ViewIntent(String dataStr) {
        super(Intent.ACTION_VIEW);
        Uri data = Uri.parse(dataStr);
        setData(data);
    }
}
