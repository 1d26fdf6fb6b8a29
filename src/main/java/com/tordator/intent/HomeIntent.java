/*
 * Opens HomeActivity as a main launcher intent. The tab extra holds a string resource id used as a
 * tab key: showLatestNews stores the latest-news id, and getShowTab falls back to top stories when
 * the extra is absent.
 */
package com.tordator.intent;

import android.content.Context;
import android.content.Intent;

import com.tordator.R;
import com.tordator.app.HomeActivity;

public class HomeIntent extends TordatorIntent {

    private static final String EXTRA_SHOW_TAB = "com.tordator.zte.intent.extra..show.tab";

    public HomeIntent(Context context) {
        super(context, HomeActivity.class);
        setAction(Intent.ACTION_MAIN);
        addCategory(Intent.CATEGORY_LAUNCHER);
    }

    public HomeIntent showLatestNews() {
        putExtra(EXTRA_SHOW_TAB, R.string.latest_news);
        return this;
    }

    public static int getShowTab(Intent intent) {
        return intent.getIntExtra(EXTRA_SHOW_TAB, R.string.top_stories);
    }
}
