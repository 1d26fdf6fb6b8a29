/*
 * Loads articles into a LatestNewsAdapter when a location is posted on the Otto bus, when filters
 * change and on pull-to-refresh, and shows an error state when a load comes back empty. mLocation
 * and mErrorState are shared between the triggers and the listener, so whichever trigger ran last
 * decides the error shown for an empty result. When a CITY location gives no articles, the
 * listener builds a location from that city's country code and name and posts it on the bus 1.5 s
 * later. That post re-enters updateLocation, so the search widens from city to country.
 */
package com.tordator.fragment;

import android.content.Context;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.common.base.Optional;
import com.tordator.R;
import com.tordator.adapter.LatestNewsAdapter;
import com.tordator.api.dto.ArticleBundle;
import com.tordator.event.CheckFilterEvent;
import com.tordator.event.FilterUpdatedEvent;
import com.tordator.model.TordatorLocation;
import com.tordator.model.SearchQuery;
import com.tordator.request.TordatorApiListener;
import com.tordator.widget.TordatorErrorPresenter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.squareup.otto.Subscribe;

/**
 * Latest News fragment.
 */
public class LatestNewsFragment extends RecyclerViewFragment {

    private LatestNewsAdapter mAdapter;
    /**
     * Absent until the first location arrives. Until then onRefresh searches with a null location
     * through orNull().
     */
    private Optional<TordatorLocation> mLocation = Optional.absent();
    /**
     * Starts as HIDDEN, so an empty result before any trigger keeps the error view hidden. It
     * becomes LOCATION after updateLocation and FILTER after onFilterUpdated.
     */
    private TordatorErrorPresenter.State mErrorState = TordatorErrorPresenter.State.HIDDEN;

    @Override protected int getFragmentLayout() {
        return R.layout.fragment_latest_news;
    }

    @Override protected void setRecyclerViewAdapter(Context context, ObservableRecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        // The base onCreateView calls this during view creation. Bus subscribers only run after
        // onResume registers the fragment, which is later, so mAdapter is set before
        // updateLocation needs it.
        mAdapter = new LatestNewsAdapter(getApp(), getSpiceManager());
        recyclerView.setAdapter(mAdapter);

    }

    @Override public void onResume() {
        super.onResume();
        // super.onResume registers this fragment on the bus first, so an event posted in reply can
        // reach this fragment's subscribers.
        getBus().post(new CheckFilterEvent());
    }

    /**
     * Receives locations posted on the bus and starts a non-refresh load. An empty result then
     * shows the LOCATION error state, whose action searches with TordatorLocation.WORLD.
     */
    @Subscribe public void updateLocation(TordatorLocation location) {
        mLocation = Optional.fromNullable(location);
        SearchQuery search = new SearchQuery();
        search.setLocation(mLocation.orNull());
        // false marks a plain load; onRefresh passes true.
        mAdapter.loadData(search, false, mArticlesListener);
        mErrorState = TordatorErrorPresenter.State.LOCATION;
    }

    @Override @Subscribe public void onFilterUpdated(FilterUpdatedEvent event) {
        // The base class posts a refresh that runs onRefresh with the current mLocation. The
        // FILTER state set next applies to that load's empty result.
        super.onFilterUpdated(event);
        mErrorState = TordatorErrorPresenter.State.FILTER;
    }

    @Override public void onRefresh() {
        SearchQuery search = new SearchQuery();
        search.setLocation(mLocation.orNull());
        // Keeps both the last location and the current error state.
        mAdapter.loadData(search, true, mArticlesListener);
    }

    private final TordatorApiListener<ArticleBundle> mArticlesListener = new TordatorApiListener<ArticleBundle>() {
        @Override
        public void onRequestSuccess(ArticleBundle articles) {
            mSwipeRefreshLayout.setRefreshing(false);
            hideProgressBar();
            // Example: an empty result for a CITY location with country code FR leads to a search
            // for the FR country location.
            if (articles.isEmpty()) {
                if (mLocation.isPresent()) {
                    final TordatorLocation current = mLocation.get();
                    if (TordatorLocation.Type.CITY.equals(current.getType())) {
                        final TordatorLocation country = new TordatorLocation.Builder()
                                .withCountryCode(current.getCountryCode())
                                .withCountryName(current.getCountryName())
                                .build();
                        // Shows the refresh spinner straight away, covering the wait before the
                        // country search starts.
                        mSwipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.setRefreshing(true);
                            }
                        });
                        // After 1500 ms the country location goes to every registered subscriber,
                        // this fragment's updateLocation included, which starts a new load and
                        // sets the state back to LOCATION.
                        mSwipeRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBus().post(country);
                            }
                        }, 1500);
                    }
                }
                // The error state is shown even while the country fallback is still pending.
                getErrorPresenter().setState(mErrorState);
            } else {
                getErrorPresenter().setState(TordatorErrorPresenter.State.HIDDEN);
            }
            getErrorPresenter().updateView();
        }

        @Override
        public void onRequestFailure(SpiceException exception) {
            // A failure changes no error state; only the spinner and progress bar are cleared.
            mSwipeRefreshLayout.setRefreshing(false);
            hideProgressBar();
        }
    };
}
