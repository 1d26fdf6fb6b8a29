/*
 * Gives ArticleAdapter a request for the newest articles, built from only the location of the
 * SearchQuery it is handed.
 */
package com.tordator.adapter;

import com.octo.android.robospice.SpiceManager;
import com.tordator.api.dto.ArticleBundle;
import com.tordator.app.TordatorApp;
import com.tordator.model.SearchQuery;
import com.tordator.request.GetArticlesRequest;
import com.tordator.request.TordatorApiGetRequest;

/**
 * Latest News: the newest articles of the query's location.
 */
public class LatestNewsAdapter extends ArticleAdapter {

    public LatestNewsAdapter(TordatorApp app, SpiceManager spiceManager) {
        super(app, spiceManager);
    }

    @Override
    protected TordatorApiGetRequest<ArticleBundle> createRequest(SearchQuery search) {
        // An absent location reaches GetArticlesRequest as null, through orNull; the rest of the
        // query is not used.
        return GetArticlesRequest.create(search.getLocation().orNull());
    }
}
