/*
 * Binds the views of a SearchActivity to its fields and click handlers. inject looks up each view
 * in source through the Finder by resource id. Where the field has a specific type, it casts the
 * view to that type, and it assigns the result on target. It also attaches click listeners that
 * call onFabClick and onErrorActionClick. reset clears the same eight view fields, so inject must
 * run before those fields are read.
 */
package com.tordator.app;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.tordator.R;
import com.tordator.widget.TordatorSearchBox;

public class SearchActivity$$ViewInjector<T extends SearchActivity> implements ButterKnife.Injector<T> {

	/**
	 * findRequiredView fails for a missing id and names the field or method from the description
	 * string, so every view listed here must exist in the inflated layout. Fields typed as plain
	 * View skip castView.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.flexible_space_view, "field 'mFlexibleSpaceView'");
		target.mFlexibleSpaceView = view;
		view = finder.findRequiredView(source, R.id.search_location_textview, "field 'mLocationTextView'");
		target.mLocationTextView = finder.castView(view, R.id.search_location_textview, "field 'mLocationTextView'");
		view = finder.findRequiredView(source, R.id.search_query_textview, "field 'mQueryTextView'");
		target.mQueryTextView = finder.castView(view, R.id.search_query_textview, "field 'mQueryTextView'");
		view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
		target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.search_tordator_searchbox, "field 'mTordatorSearchBox'");
		target.mTordatorSearchBox = finder.castView(view, R.id.search_tordator_searchbox, "field 'mTordatorSearchBox'");
		view = finder.findRequiredView(source, R.id.toolbar_available_title_space, "field 'mTitleSpace'");
		target.mTitleSpace = view;
		view = finder.findRequiredView(source, R.id.fab, "method 'onFabClick'");
		// DebouncingOnClickListener drops clicks that arrive in quick succession and forwards the
		// rest to doClick, so a double tap starts the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override public void doClick(View p0) {
				target.onFabClick();
			}
		});
		view = finder.findRequiredView(source, R.id.view_error_action_textview, "method 'onErrorActionClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override public void doClick(View p0) {
				target.onErrorActionClick();
			}
		});
	}

	/**
	 * Only the field bindings are cleared; the two click listeners stay attached to their views.
	 */
	@Override public void reset(T target) {
		target.mToolbar = null;
		target.mFlexibleSpaceView = null;
		target.mLocationTextView = null;
		target.mQueryTextView = null;
		target.mSwipeRefreshLayout = null;
		target.mRecyclerView = null;
		target.mTordatorSearchBox = null;
		target.mTitleSpace = null;
	}
}
