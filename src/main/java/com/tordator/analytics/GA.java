/*
 * Builds Google Analytics event hits and sends them through the single Tracker passed to the
 * constructor. Each public method starts from ui() or request(), which fix the category and attach
 * the campaign parameters from CAMPAIGN_URL. The method then adds an action and, in some cases,
 * custom "&" fields before build() and send(). The tracker is the only state, so the methods can
 * be called in any order.
 */
package com.tordator.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.common.base.CaseFormat;
import com.tordator.intent.SearchIntent;
import com.tordator.model.TordatorLocation;

/**
 * Helper class for google analytics reporting.
 */
public class GA {
    /**
     * Category strings that separate user interface events from API request events; ui() and
     * request() apply them.
     */
    private static final String CAT_UI = "UI";
    private static final String CAT_REQUEST = "REQUEST";

    // campaign parameters attached to every event
    private static final String CAMPAIGN_URL = "http://newsapp.example?utm_source=PartnerOEM&utm_medium=Preload&utm_campaign=Preload";

    /**
     * Receives every hit built here; the caller supplies it, so all events share one tracker.
     */
    private final Tracker mTracker;

    public GA(Tracker tracker) {
        mTracker = tracker;
    }

    /**
     * Returns a fresh builder for each event so that fields set for one hit never carry into the
     * next; the campaign source, medium and name come from the utm parameters in CAMPAIGN_URL.
     */
    private HitBuilders.EventBuilder ui() {
        return new HitBuilders.EventBuilder()
                .setCampaignParamsFromUrl(CAMPAIGN_URL)
                .setCategory(CAT_UI);
    }

    /**
     * Same as ui() but with the REQUEST category; only trackRequest uses it.
     */
    private HitBuilders.EventBuilder request() {
        return new HitBuilders.EventBuilder()
                .setCampaignParamsFromUrl(CAMPAIGN_URL)
                .setCategory(CAT_REQUEST);
    }

    public void trackTopStories() {
        mTracker.send(ui().setAction("top_stories")
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .build()
        );
    }

    public void trackTrends() {
        mTracker.send(ui().setAction("trends")
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .build()
        );
    }

    public void trackLatestNews() {
        mTracker.send(ui().setAction("latest_news")
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .build()
        );
    }

    /**
     * The location is optional: with null, the event is sent with only its action, and otherwise
     * the condensed display title goes into the custom "&location" field.
     */
    public void trackChangeLocation(TordatorLocation location) {
        HitBuilders.EventBuilder eb = ui();
        eb.setCampaignParamsFromUrl(CAMPAIGN_URL);
        eb.setAction("change_location");
        if (location != null) {
            eb.set("&location", location.getDisplayTitleCondensed());
        }
        mTracker.send(eb.build());
    }

    /**
     * The query, the location and the location search are each added only when SearchIntent
     * reports them present, so a search with none of them still records a bare "search" action.
     */
    public void trackSearch(SearchIntent search) {
        HitBuilders.EventBuilder eb = ui();
        eb.setAction("search");
        eb.setCampaignParamsFromUrl(CAMPAIGN_URL);

        if (SearchIntent.hasQuery(search)) {
            eb.set("&text", SearchIntent.getQuery(search));
        }

        if (SearchIntent.hasLocation(search)) {
            eb.set("&location", SearchIntent.getLocation(search).getDisplayTitleCondensed());
        }

        if (SearchIntent.hasLocationSearch(search)) {
            eb.set("&location_search", SearchIntent.getLocationSearch(search));
        }

        mTracker.send(eb.build());
    }

    /**
     * The id is passed through as given in the custom "&article_id" field.
     */
    public void trackArticleDetail(String id) {
        mTracker.send(ui()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction("article_detail")
                        .set("&article_id", id)
                        .build()
        );
    }

    public void trackAbout() {
        mTracker.send(ui()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction("about")
                        .build()
        );
    }

    public void trackFeedback() {
        mTracker.send(ui()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction("feedback")
                        .build()
        );
    }

    public void trackNotification() {
        mTracker.send(ui()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction("notification")
                        .build()
        );
    }

    public void trackReadOriginal() {
        mTracker.send(ui()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction("open_read_original")
                        .build()
        );
    }

    public void trackShareArticle() {
        mTracker.send(ui()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction("share_article")
                        .build()
        );
    }

    public void trackShareSearch() {
        mTracker.send(ui()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction("share_search_results")
                        .build()
        );
    }

    public void trackNextArticle() {
        mTracker.send(ui()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction("next_article")
                        .build()
        );
    }

    public void trackNextArticleSwipe() {
        mTracker.send(ui()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction("next_article_swipe")
                        .build()
        );
    }

    public void trackPreviousArticle() {
        mTracker.send(ui()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction("prev_article")
                        .build()
        );
    }

    public void trackPreviousArticleSwipe() {
        mTracker.send(ui()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction("prev_article_swipe")
                        .build()
        );
    }

    public void trackOpenDrawer() {
        mTracker.send(ui()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction("open_menu")
                        .build()
        );
    }

    public void trackOpenSearch() {
        mTracker.send(ui()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction("open_search")
                        .build()
        );
    }

    /**
     * Reports an API request under the REQUEST category, using the pending request count as the
     * event's numeric value.
     */
    public void trackRequest(String requestName, int pendingRequestCount) {
        // Turns an upper camel name into lower underscore, so "GetTopStories" becomes the action
        // "get_top_stories".
        String name = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, requestName);
        mTracker.send(request()
                        .setCampaignParamsFromUrl(CAMPAIGN_URL)
                        .setAction(name)
                        .setValue(pendingRequestCount)
                        .build()
        );
    }
}
