package com.tordator.util;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class Dates {

    /**
     * The format of an article's Published value, in UTC, e.g. "2015-06-01T08:30:00Z".
     */
    private static final String PUBLISHED_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * The time since the article was published, such as "5 minutes ago" or "2 days ago". A value
     * that can't be read gives an empty text.
     */
    public static String getTimeAgo(String publishedDate) {
        if (publishedDate == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(PUBLISHED_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long published = format.parse(publishedDate).getTime();
            return DateUtils.getRelativeTimeSpanString(published, System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            Logger.w("Dates", "Unreadable date: " + publishedDate, e);
            return "";
        }
    }
}
