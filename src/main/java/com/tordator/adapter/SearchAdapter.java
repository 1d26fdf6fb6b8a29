/*
 * Gives ArticleAdapter a search request built from the whole SearchQuery, where the Latest News
 * and Top Stories adapters pass on only its location.
 */
package com.tordator.adapter;

import com.octo.android.robospice.SpiceManager;
import com.tordator.api.dto.ArticleBundle;
import com.tordator.app.TordatorApp;
import com.tordator.model.SearchQuery;
import com.tordator.request.SearchRequest;
import com.tordator.request.TordatorApiGetRequest;

/**
 * Search results: the articles matching the query's text and location.
 */
public class SearchAdapter extends ArticleAdapter {

    public SearchAdapter(TordatorApp app, SpiceManager spiceManager) {
        super(app, spiceManager);
    }

    @Override
    protected TordatorApiGetRequest<ArticleBundle> createRequest(SearchQuery search) {
        return SearchRequest.create(search);
    }
}
