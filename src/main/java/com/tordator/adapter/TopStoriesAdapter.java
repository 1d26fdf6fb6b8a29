/*
 * Gives ArticleAdapter a top-stories request built from only the location of the SearchQuery it is
 * handed.
 */
package com.tordator.adapter;

import com.octo.android.robospice.SpiceManager;
import com.tordator.api.dto.ArticleBundle;
import com.tordator.app.TordatorApp;
import com.tordator.model.SearchQuery;
import com.tordator.request.GetTopStoriesRequest;
import com.tordator.request.TordatorApiGetRequest;

/**
 * Top Stories: the most popular articles of the query's country.
 */
public class TopStoriesAdapter extends ArticleAdapter {

    public TopStoriesAdapter(TordatorApp app, SpiceManager spiceManager) {
        super(app, spiceManager);
    }

    @Override
    protected TordatorApiGetRequest<ArticleBundle> createRequest(SearchQuery search) {
        // An absent location reaches GetTopStoriesRequest as null, through orNull; the rest of the
        // query is not used.
        return GetTopStoriesRequest.create(search.getLocation().orNull());
    }
}
