/*
 * Loads top stories into a TopStoriesAdapter from three triggers: locations posted on the Otto
 * bus, filter updates, and pull-to-refresh. mLocation holds the last posted location and stays
 * null until one arrives. mErrorState records which trigger ran last. An empty result shows that
 * state, and a non-empty one hides the error view. Unlike the latest-news screen, an empty result
 * never widens the search.
 */
package com.tordator.fragment;

import android.content.Context;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.tordator.R;
import com.tordator.adapter.TopStoriesAdapter;
import com.tordator.api.dto.ArticleBundle;
import com.tordator.event.FilterUpdatedEvent;
import com.tordator.model.TordatorLocation;
import com.tordator.model.SearchQuery;
import com.tordator.request.TordatorApiListener;
import com.tordator.widget.TordatorErrorPresenter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.squareup.otto.Subscribe;

/**
 * Top Stories fragment.
 */
public class TopStoriesFragment extends RecyclerViewFragment {

    private TopStoriesAdapter mAdapter;
    /**
     * Null until a location is posted; searches then run with a null location.
     */
    private TordatorLocation mLocation;
    /**
     * An empty result before any trigger keeps the error view hidden.
     */
    private TordatorErrorPresenter.State mErrorState = TordatorErrorPresenter.State.HIDDEN;

    @Override protected int getFragmentLayout() {
        return R.layout.fragment_top_stories;
    }

    @Override protected void setRecyclerViewAdapter(Context context, ObservableRecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        mAdapter = new TopStoriesAdapter(getApp(), getSpiceManager());
        recyclerView.setAdapter(mAdapter);
    }

    @Subscribe public void updateLocation(TordatorLocation location) {
        mLocation = location;
        SearchQuery search = new SearchQuery();
        search.setLocation(mLocation);
        // false marks a plain load; onRefresh passes true.
        mAdapter.loadData(search, false, mArticlesListener);
        // An empty result after a location change shows LOCATION, whose action retries with
        // TordatorLocation.WORLD.
        mErrorState = TordatorErrorPresenter.State.LOCATION;
    }

    @Override @Subscribe public void onFilterUpdated(FilterUpdatedEvent event) {
        super.onFilterUpdated(event);
        // The base class's posted refresh reuses mLocation, and an empty result now shows FILTER.
        mErrorState = TordatorErrorPresenter.State.FILTER;
    }

    @Override public void onRefresh() {
        SearchQuery search = new SearchQuery();
        search.setLocation(mLocation);
        // The refresh reuses the last location and leaves the error state as it was.
        mAdapter.loadData(search, true, mArticlesListener);
    }

    private final TordatorApiListener<ArticleBundle> mArticlesListener = new TordatorApiListener<ArticleBundle>() {
        @Override
        public void onRequestSuccess(ArticleBundle articles) {
            mSwipeRefreshLayout.setRefreshing(false);
            hideProgressBar();
            // Shows the state of the last trigger, so empty filter results offer the filter
            // screen.
            if (articles.isEmpty()) {
                getErrorPresenter().setState(mErrorState);
            } else {
                getErrorPresenter().setState(TordatorErrorPresenter.State.HIDDEN);
            }
            getErrorPresenter().updateView();
        }

        @Override
        public void onRequestFailure(SpiceException exception) {
            // Failure leaves the error view as it was and only stops the progress indicators.
            mSwipeRefreshLayout.setRefreshing(false);
            hideProgressBar();
        }
    };
}
