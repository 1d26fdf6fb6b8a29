/*
 * Shows search results for a text query and a location taken from the launching Intent. onCreate
 * binds views and sets up the toolbar, error presenter and result list. updateToolbarTitle then
 * either loads results at once for a known location or starts a request that resolves one, and the
 * resolved location travels over the event bus back into loadData. loadData and onRefresh pass the
 * shared mSearchQuery to SearchAdapter with mArticleBundleListener, which stops the loading
 * indicators and decides whether the error view stays visible. Returning from the filter screen
 * reloads, and the error view's action either widens the search to the world location or reopens
 * filters.
 */
package com.tordator.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.anotherdev.android.robospice.RoboSpice;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.tordator.R;
import com.tordator.adapter.SearchAdapter;
import com.tordator.api.dto.ArticleBundle;
import com.tordator.compat.CompatibilityManager;
import com.tordator.intent.FilterIntent;
import com.tordator.intent.SearchIntent;
import com.tordator.intent.ShareIntent;
import com.tordator.model.TordatorLocation;
import com.tordator.model.SearchQuery;
import com.tordator.request.TordatorApiListener;
import com.tordator.request.ResolveLocationRequest;
import com.tordator.util.ResUtil;
import com.tordator.widget.TordatorErrorPresenter;
import com.tordator.widget.TordatorErrorPresenter.State;
import com.tordator.widget.TordatorSearchBox;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.squareup.otto.Subscribe;

import javax.annotation.Nonnull;

public class SearchActivity extends TordatorAnalyticsActivity
	implements ObservableScrollViewCallbacks, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Request code used both to launch the filter screen and to recognise its result in
	 * onActivityResult.
	 */
	private static final int FILTER_REQUEST = CompatibilityManager.getRequestCode(R.string.filters);

	/**
	 * One query object is reused for every load; loadData and updateToolbarTitle overwrite its
	 * text and location, and the share action sends its current state.
	 */
	private final SearchQuery mSearchQuery = new SearchQuery();
	@InjectView(R.id.search_tordator_searchbox) TordatorSearchBox mTordatorSearchBox;
	@InjectView(R.id.toolbar_available_title_space) View mTitleSpace;
	@InjectView(R.id.toolbar) Toolbar mToolbar;
	@InjectView(R.id.flexible_space_view) View mFlexibleSpaceView;
	@InjectView(R.id.search_location_textview) TextView mLocationTextView;
	@InjectView(R.id.search_query_textview) TextView mQueryTextView;
	@InjectView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
	@InjectView(R.id.recyclerview) ObservableRecyclerView mRecyclerView;
	private SearchAdapter mAdapter;
	private TordatorErrorPresenter mErrorPresenter;
	private int mFlexibleSpaceHeight;

	private final TordatorApiListener<TordatorLocation> mLocationListener = new TordatorApiListener<TordatorLocation>() {

		@Override
		public void onRequestSuccess(TordatorLocation location) {
			getBus().post(location);
		}
	};

	private final TordatorApiListener<ArticleBundle> mArticleBundleListener = new TordatorApiListener<ArticleBundle>() {

		// Looked up on each call rather than bound, and null-checked so a layout without this view
		// is tolerated.
		private void hideProgressBar() {
			ProgressBar progressbar = ButterKnife.findById(SearchActivity.this, R.id.progressbar);
			if (progressbar != null) {
				progressbar.setVisibility(View.GONE);
			}
		}

		// An empty bundle leaves the error state set by initErrorState or the filter flow in
		// place, so updateView shows the location or filter hint instead of hiding it.
		@Override
		public void onRequestSuccess(ArticleBundle bundle) {
			mSwipeRefreshLayout.setRefreshing(false);
			hideProgressBar();
			if (! bundle.isEmpty()) {
				mErrorPresenter.setState(State.HIDDEN);
			}
			mErrorPresenter.updateView();
		}

		// Stops both loading indicators but leaves the error presenter unchanged.
		@Override
		public void onRequestFailure(SpiceException exception) {
			super.onRequestFailure(exception);
			mSwipeRefreshLayout.setRefreshing(false);
			hideProgressBar();
		}
	};

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Must follow setContentView, since injection looks views up in the inflated layout.
		ButterKnife.inject(this);

		setSupportActionBar(mToolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		final float elevation = getResources().getDimension(R.dimen.toolbar_elevation);
		ViewCompat.setElevation(mToolbar, elevation);
		ViewCompat.setElevation(mFlexibleSpaceView, elevation);
		ViewCompat.setElevation(mQueryTextView, elevation);
		ViewCompat.setElevation(ButterKnife.findById(this, R.id.search_expanded_layout), elevation);
		ViewCompat.setElevation(mTordatorSearchBox, elevation);

		mSwipeRefreshLayout.setOnRefreshListener(this);

		mTordatorSearchBox.attach(this);
		mErrorPresenter = new TordatorErrorPresenter(this);
		initErrorState();
		TordatorApp.title = "search";


		// The adapter must exist before updateToolbarTitle, which calls loadData straight away
		// when the Intent already holds a location.
		mAdapter = new SearchAdapter(getApp(), getSpiceManager());
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setScrollViewCallbacks(this);

		mFlexibleSpaceHeight = getResources().getDimensionPixelSize(R.dimen.expanded_app_bar_height);
		// The flexible space covers the expanded area plus the action bar; for example, 200 px
		// expanded and a 56 px action bar give a 256 px tall view.
		int appBarHeight = mFlexibleSpaceHeight + ResUtil.getActionBarHeight(this);
		mFlexibleSpaceView.getLayoutParams().height = appBarHeight;
		ScrollUtils.addOnGlobalLayoutListener(mQueryTextView, new Runnable() {

			@Override public void run() {
			}
		});
		updateToolbarTitle();
	}

	private void updateToolbarTitle() {
		final Intent intent = getIntent();
		// Without a query, the large title and its background are hidden. With one, the query is
		// copied into the title, the shared search query and the search box.
		if (SearchIntent.hasQuery(intent)) {
			final String query = SearchIntent.getQuery(intent);
			mQueryTextView.setText(query);
			mSearchQuery.setText(query);
			mTordatorSearchBox.setSearchText(query);
		} else {
			mQueryTextView.setVisibility(View.GONE);
			mFlexibleSpaceView.setVisibility(View.GONE);
		}
		// A location stored in the Intent is used directly; otherwise one is resolved from the
		// typed term or with no term. Both resolving branches reach loadData through
		// mLocationListener.
		if (SearchIntent.hasLocation(intent)) {
			final TordatorLocation location = SearchIntent.getLocation(intent);
			loadData(location);
		} else if (SearchIntent.hasLocationSearch(intent)) {
			final String locationSearchTerm = SearchIntent.getLocationSearch(intent);
			mLocationTextView.setText(locationSearchTerm);
			RoboSpice.with(getSpiceManager())
			.inform(mLocationListener)
			.execute(ResolveLocationRequest.create(getApp(), locationSearchTerm));
		} else {
			RoboSpice.with(getSpiceManager())
			.inform(mLocationListener)
			.execute(ResolveLocationRequest.create(getApp()));
		}
	}

	private void initErrorState() {
		// The starting state picks the hint shown for an empty result: a location hint for
		// location searches, otherwise a filter hint.
		if (SearchIntent.isLocationSearch(this.getIntent())) {
			mErrorPresenter.setState(State.LOCATION);
		} else {
			mErrorPresenter.setState(State.FILTER);
		}
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.search, menu);
		getMenuInflater().inflate(R.menu.share_search, menu);

		// Posted so the width is read after the title space has been laid out rather than before.
		mTitleSpace.post(new Runnable() {
			@Override public void run() {
				mLocationTextView.getLayoutParams().width = mTitleSpace.getWidth();
			}
		});
		return true;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		int id = item.getItemId();
		if (R.id.menu_share_search == id) {
			startActivity(new ShareIntent(this, mSearchQuery));
			getGA().trackShareSearch();
		} else if (R.id.menu_search_location == id) {
			mTordatorSearchBox.searchLocation(R.id.menu_share_search);
		} else if (R.id.menu_search_text == id) {
			mTordatorSearchBox.searchText(R.id.menu_share_search);
		} else if (android.R.id.home == id) {
			finish();
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Subscribe public void loadData(TordatorLocation location) {
		// Writes the location into the Intent, then rebuilds the shared query from the Intent's
		// text and this location before loading with the refresh flag false.
		SearchIntent.updateLocation(getIntent(), location);
		mSearchQuery.setText(SearchIntent.getQuery(getIntent()));
		mSearchQuery.setLocation(location);
		mTordatorSearchBox.setLocation(location);
		mLocationTextView.setText(location.getDisplayTitleCondensed());
		mAdapter.loadData(mSearchQuery, false, mArticleBundleListener);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mTordatorSearchBox.onActivityResult(requestCode, resultCode, data);
		if (FILTER_REQUEST == requestCode) {
			// Posted to the view's queue so the spinner is turned on from a later pass of the UI
			// thread. onRefresh reloads the same shared query, and the state returns to FILTER so
			// an empty result points back to the filters.
			mSwipeRefreshLayout.post(new Runnable() {

				@Override public void run() {
					mSwipeRefreshLayout.setRefreshing(true);
					SearchActivity.this.onRefresh();
					mErrorPresenter.setState(State.FILTER);
				}
			});
		}
	}

	@Override protected void onRestoreInstanceState(@Nonnull Bundle savedState) {
		super.onRestoreInstanceState(savedState);
		mTordatorSearchBox.onRestoreInstanceState(savedState);
	}

	@OnClick(R.id.fab) public void onFabClick() {
		startActivityForResult(new FilterIntent(this), FILTER_REQUEST);
		this.overridePendingTransition(R.anim.slide_in_up, android.R.anim.fade_out);
	}

	@OnClick(R.id.view_error_action_textview) public void onErrorActionClick() {
		State state = mErrorPresenter.getState();
		// A location error restarts the search with the world location and keeps the current query
		// text. A filter error behaves like the filter button.
		if (State.LOCATION.equals(state)) {
			SearchIntent search = new SearchIntent(SearchActivity.this, SearchIntent.Type.LOCATION)
				.withLocation(TordatorLocation.WORLD)
				.withQuery(SearchIntent.getQuery(getIntent()));
			startActivity(search);
			this.overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
			getGA().trackSearch(search);
		} else if (State.FILTER.equals(state)) {
			onFabClick();
		}
	}

	@Override public void onRefresh() {
		// Passes true where loadData passes false, so both a pull to refresh and a return from
		// filters reload as a refresh.
		mAdapter.loadData(mSearchQuery, true, mArticleBundleListener);
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mTordatorSearchBox.onSaveInstanceState(outState);
	}

	@Override public void onBackPressed() {
		// Back first closes an open search box; only when it is already closed does the activity
		// leave through finish.
		if (mTordatorSearchBox.isSearchOpen()) {
			mTordatorSearchBox.toggleSearch();
		} else {
			super.onBackPressed();
			finish();
		}
	}

	@Override public void finish() {
		// Exits through the home button and back both pass here, so they get this transition.
		super.finish();
		this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
	}

	@Override public void onDownMotionEvent() {
	}

	@Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}

	@Override public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
	}

	/**
	 * Moves the flexible space up with the scroll and shrinks the query title toward toolbar size,
	 * with the scroll clamped to 0..mFlexibleSpaceHeight. Example with a 200 px space, a 56 px
	 * toolbar and 40 px text at scrollY 100: maxScale is 144/56 ≈ 2.57 and scale ≈ 1.29, so the
	 * text draws at about 2.29x. The final translation is (56 + 200 - 91) * 100 / 200 = 82 px.
	 */
	private void updateFlexibleSpaceText(int scrollY) {
		mFlexibleSpaceView.setTranslationY(-scrollY);
		int adjustedScrollY = scrollY;
		if (scrollY < 0) {
			adjustedScrollY = 0;
		} else if (mFlexibleSpaceHeight < scrollY) {
			adjustedScrollY = mFlexibleSpaceHeight;
		}

		float maxScale = (float)(mFlexibleSpaceHeight - mToolbar.getHeight()) / mToolbar.getHeight();
		float scale = maxScale * ((float)mFlexibleSpaceHeight - adjustedScrollY) / mFlexibleSpaceHeight;
		mQueryTextView.setPivotX(0);
		mQueryTextView.setPivotY(0);
		mQueryTextView.setScaleX(1 + scale);
		mQueryTextView.setScaleY(1 + scale);

		mQueryTextView.setTranslationY(mFlexibleSpaceView.getTranslationY()
			+ mFlexibleSpaceView.getHeight() - mQueryTextView.getHeight() * (1 + scale));
		int maxTitleTranslationY = mToolbar.getHeight() + mFlexibleSpaceHeight - (int)(mQueryTextView.getHeight() * (1 + scale));
		int titleTranslationY = (int)(maxTitleTranslationY * ((float)mFlexibleSpaceHeight - adjustedScrollY) / mFlexibleSpaceHeight);
		// This value replaces the translation set just above, so only the interpolated one takes
		// effect.
		mQueryTextView.setTranslationY(titleTranslationY);
	}
}
