/*
 * Event carrying one SearchIntent, set at construction and returned unchanged.
 */
package com.tordator.event;

import com.tordator.intent.SearchIntent;

public class TrendsSearchEvent {

    private final SearchIntent mSearchIntent;

    public TrendsSearchEvent(SearchIntent searchIntent) {
        mSearchIntent = searchIntent;
    }

    public SearchIntent getSearchIntent() {
        return mSearchIntent;
    }

}
