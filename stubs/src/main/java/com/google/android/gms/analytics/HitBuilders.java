// Stand-in for Google Play services' com.google.android.gms.analytics.HitBuilders. The real
// library isn't available here; each builder makes a hit as a map of Measurement Protocol fields
// ("&t" hit type, "&ec" event category, ...), which Tracker.send logs.
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders of the hits that Tracker.send takes.
 */
public final class HitBuilders {

    private HitBuilders() {
    }

    /**
     * Holds the fields of one hit; build() returns a copy of them.
     */
    protected abstract static class HitBuilder<T extends HitBuilder<T>> {

        private final Map<String, String> mFields = new HashMap<String, String>();

        HitBuilder(String hitType) {
            mFields.put("&t", hitType);
        }

        /** Sets a field, or removes it when value is null. */
        @SuppressWarnings("unchecked")
        final T put(String key, String value) {
            if (value == null) {
                mFields.remove(key);
            } else {
                mFields.put(key, value);
            }
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(mFields);
        }
    }

    /**
     * An event hit: category, action, label and value.
     */
    public static class EventBuilder extends HitBuilder<EventBuilder> {

        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            return put("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return put("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return put("&el", label);
        }

        public EventBuilder setValue(long value) {
            return put("&ev", Long.toString(value));
        }

        /** Sets any field by its key, e.g. "&location". */
        public EventBuilder set(String key, String value) {
            return put(key, value);
        }

        /**
         * Copies the campaign parameters (utm_source, utm_medium, utm_campaign) of the URL's
         * query into the hit.
         */
        public EventBuilder setCampaignParamsFromUrl(String url) {
            if (url != null) {
                Uri uri = Uri.parse(url);
                if (uri.isHierarchical()) {
                    putQueryParameter(uri, "utm_source", "&cs");
                    putQueryParameter(uri, "utm_medium", "&cm");
                    putQueryParameter(uri, "utm_campaign", "&cn");
                }
            }
            return this;
        }

        private void putQueryParameter(Uri uri, String parameter, String key) {
            String value = uri.getQueryParameter(parameter);
            if (value != null) {
                put(key, value);
            }
        }
    }

    /**
     * A timing hit: category, variable, label and the time in milliseconds.
     */
    public static class TimingBuilder extends HitBuilder<TimingBuilder> {

        public TimingBuilder() {
            super("timing");
        }

        public TimingBuilder setCategory(String category) {
            return put("&utc", category);
        }

        public TimingBuilder setVariable(String variable) {
            return put("&utv", variable);
        }

        public TimingBuilder setLabel(String label) {
            return put("&utl", label);
        }

        public TimingBuilder setValue(long value) {
            return put("&utt", Long.toString(value));
        }
    }

    /**
     * A screen view hit; the screen name comes from Tracker.setScreenName.
     */
    public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {

        public AppViewBuilder() {
            super("screenview");
        }
    }
}
