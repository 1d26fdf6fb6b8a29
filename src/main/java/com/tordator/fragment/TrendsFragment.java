/*
 * Shows trend bundles in a recycler list. TrendsAdapter loads them when an Otto event delivers a
 * location, and loads them again with the refresh flag set on swipe refresh. A single listener
 * handles both loads: it stops the spinner and progress bar. On an empty result it shows whichever
 * error state the latest event set, otherwise it hides the error view. Search events from the list
 * open the search screen with a slide animation and are reported to analytics.
 */
package com.tordator.fragment;

import android.app.Activity;
import android.content.Context;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.tordator.R;
import com.tordator.adapter.TrendsAdapter;
import com.tordator.api.dto.TrendBundle;
import com.tordator.event.FilterUpdatedEvent;
import com.tordator.event.TrendsSearchEvent;
import com.tordator.intent.SearchIntent;
import com.tordator.model.TordatorLocation;
import com.tordator.request.TordatorApiListener;
import com.tordator.widget.TordatorErrorPresenter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.squareup.otto.Subscribe;

public class TrendsFragment extends RecyclerViewFragment {

    private TrendsAdapter mAdapter;
    private TordatorLocation mLocation;
    /**
     * Starts HIDDEN; updateLocation sets LOCATION and onFilterUpdated sets FILTER, so an empty
     * result is explained by whichever of those events ran last.
     */
    private TordatorErrorPresenter.State mErrorState = TordatorErrorPresenter.State.HIDDEN;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_trends;
    }

    @Override
    protected void setRecyclerViewAdapter(Context context, ObservableRecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        mAdapter = new TrendsAdapter(getApp(), getSpiceManager());
        recyclerView.setAdapter(mAdapter);
    }

    @Subscribe
    public void updateLocation(TordatorLocation location) {
        mLocation = location;
        // Passes false here, while onRefresh makes the same call with true and the stored
        // location; both loads report to mTrendsListener.
        mAdapter.loadData(location, false, mTrendsListener);
        mErrorState = TordatorErrorPresenter.State.LOCATION;
    }

    @Subscribe
    @Override
    public void onFilterUpdated(FilterUpdatedEvent event) {
        super.onFilterUpdated(event);
        // Only the error state is recorded here; the reload itself, if any, happens in the
        // superclass handler.
        mErrorState = TordatorErrorPresenter.State.FILTER;
    }

    @Subscribe
    public void onTrendsSearch(TrendsSearchEvent event) {
        SearchIntent search = event.getSearchIntent();
        Activity activity = getActivity();

        activity.startActivity(search);
        activity.overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);

        getGA().trackSearch(search);
    }

    @Override
    public void onRefresh() {
        // mLocation is still null if no location event has arrived yet.
        mAdapter.loadData(mLocation, true, mTrendsListener);
    }

    private final TordatorApiListener<TrendBundle> mTrendsListener = new TordatorApiListener<TrendBundle>() {
        @Override
        public void onRequestSuccess(TrendBundle trends) {
            // The failure callback repeats these two steps, so the spinner and progress bar stop
            // whichever way a load ends.
            mSwipeRefreshLayout.setRefreshing(false);
            hideProgressBar();
            if (! trends.isEmpty()) {
                getErrorPresenter().setState(TordatorErrorPresenter.State.HIDDEN);
            } else {
                getErrorPresenter().setState(mErrorState);
            }
            getErrorPresenter().updateView();
        }

        @Override
        public void onRequestFailure(SpiceException exception) {
            mSwipeRefreshLayout.setRefreshing(false);
            hideProgressBar();
        }
    };
}
