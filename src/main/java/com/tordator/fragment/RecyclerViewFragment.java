/*
 * Base class for list screens. onCreateView sets the layout manager and item animator, lets the
 * subclass attach its adapter, optionally restores the scroll position and forwards scroll
 * callbacks to the activity, then sets up swipe-to-refresh and an error presenter over the root
 * view. Subclasses load data in onRefresh. onFilterUpdated posts a step that turns on the spinner
 * and calls onRefresh. Clicks on the error action depend on the presenter state: LOCATION posts
 * TordatorLocation.WORLD on the bus, and FILTER opens the filter screen for a result. The two view
 * fields are package-visible so the injector can set them.
 */
package com.tordator.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.common.base.Optional;
import com.tordator.R;
import com.tordator.compat.CompatibilityManager;
import com.tordator.event.FilterUpdatedEvent;
import com.tordator.intent.FilterIntent;
import com.tordator.model.TordatorLocation;
import com.tordator.util.ResUtil;
import com.tordator.widget.TordatorErrorPresenter;

public abstract class RecyclerViewFragment extends TordatorFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    public static final String EXTRA_INITIAL_POSITION = EXTRA + "initial.position";

    /**
     * The activity gets the filter screen's result back with this request code.
     */
    private static final int FILTER_REQUEST = CompatibilityManager.getRequestCode(R.string.filters);

    @InjectView(R.id.recyclerview) ObservableRecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    private TordatorErrorPresenter mErrorPresenter;

    @Override
    protected void onCreateView(View root, Optional<Bundle> savedInstanceState) {
        Activity activity = getActivity();
        // Setup recyclerview
        mRecyclerView.setLayoutManager(createLayoutManager(activity));
        mRecyclerView.setItemAnimator(createItemAnimator());
        // Runs after the layout manager and animator are set, so a subclass adapter is attached to
        // a list that is already configured.
        setRecyclerViewAdapter(activity, mRecyclerView);

        // ObservableScrollViewCallbacks
        if (activity instanceof ObservableScrollViewCallbacks) {
            Bundle args = getArguments();
            if (args != null && args.containsKey(EXTRA_INITIAL_POSITION)) {
                final int initialPosition = args.getInt(EXTRA_INITIAL_POSITION);
                // The scroll waits for a global layout pass, when the list has been measured and
                // laid out.
                ScrollUtils.addOnGlobalLayoutListener(mRecyclerView, new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.scrollVerticallyToPosition(initialPosition);
                    }
                });
            }

            mRecyclerView.setScrollViewCallbacks((ObservableScrollViewCallbacks) activity);
        }

        // SwipeRefreshLayout
        initSwipeRefreshLayout(activity);

        // Created last, so getErrorPresenter returns null until onCreateView has run.
        mErrorPresenter = new TordatorErrorPresenter(root);
    }

    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    protected void setRecyclerViewAdapter(Context context, ObservableRecyclerView recyclerView) {
        // Do nothing
    }

    private void initSwipeRefreshLayout(Context context) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Example: an action bar of 168 px plus a 48 px margin gives end = 216, so the spinner
        // settles 216 px from the top, below the action bar.
        int actionBarSize = ResUtil.getActionBarHeight(context);
        int margin = getResources().getDimensionPixelSize(
                R.dimen.activity_vertical_margin
        );
        int end = actionBarSize + margin;
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, end);
    }

    protected TordatorErrorPresenter getErrorPresenter() {
        return mErrorPresenter;
    }

    public void onFilterUpdated(FilterUpdatedEvent event) {
        // Posting runs the step on the UI thread after the current event. setRefreshing(true)
        // comes before onRefresh, so the subclass listener can clear the spinner when the load
        // ends.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override public void onRefresh() {
        // Do nothing
    }

    @OnClick(R.id.view_error_action_textview)
    public void onErrorActionClick() {
        Activity activity = getActivity();
        // Any state other than LOCATION or FILTER does nothing on click.
        TordatorErrorPresenter.State state = mErrorPresenter.getState();
        if (TordatorErrorPresenter.State.LOCATION.equals(state)) {
            // WORLD goes to the bus subscribers, such as the subclasses' updateLocation methods,
            // which reload with it.
            getBus().post(TordatorLocation.WORLD);
        } else if (TordatorErrorPresenter.State.FILTER.equals(state)) {
            // The result goes to the activity's onActivityResult, not to this fragment.
            activity.startActivityForResult(
                    new FilterIntent(activity),
                    FILTER_REQUEST
            );
            activity.overridePendingTransition(
                    R.anim.slide_in_up,
                    android.R.anim.fade_out
            );
        }
    }

    @Override public void onStop() {
        super.onStop();
        // Clears the spinner, including one turned on by a posted refresh, so it does not stay on
        // after the fragment stops.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
