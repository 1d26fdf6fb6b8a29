/*
 * Wraps a persistent SearchBox in a layout and runs it in one of two modes, text search for news
 * or location search, by swapping which SearchListener the box reports to. Every constructor
 * inflates and binds the views, then attach must supply the activity and its two SpiceManagers
 * before searchLocation or searchText opens the box. Each of those two methods sets a hint built
 * from the current SearchQuery before opening. While the box is open, each term change goes
 * through onAutocomplete, which requests history for an empty term and suggestions otherwise, then
 * lists the results. Submitting a term records it in offline history and starts a SearchIntent
 * tracked by analytics, unless a location listener intercepts it.
 */
package com.tordator.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.anotherdev.android.robospice.RoboSpice;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.tordator.R;
import com.tordator.api.dto.Autocomplete;
import com.tordator.app.TordatorActivity;
import com.tordator.intent.SearchIntent;
import com.tordator.model.TordatorLocation;
import com.tordator.model.SearchQuery;
import com.tordator.request.GetLocationAutocompleteRequest;
import com.tordator.request.GetLocationSearchHistoryRequest;
import com.tordator.request.GetTextAutocompleteRequest;
import com.tordator.request.GetTextSearchHistoryRequest;
import com.tordator.request.TordatorApiListener;
import com.tordator.util.Logger;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.SpiceRequest;
import com.quinny898.library.persistentsearch.SearchBox;
import com.quinny898.library.persistentsearch.SearchResult;

import java.util.ArrayList;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A wrapper layout for the persistentsearch.SearchBox project
 */
public class TordatorSearchBox extends RelativeLayout {
	/**
	 * Tag for the Logger line written by onSearch.
	 */
	private static final String TAG = TordatorSearchBox.class.getSimpleName();

	@InjectView(R.id.hsb_searchbox) SearchBox mSearchBox;
	@InjectView(R.id.hsb_dismiss_search_layout) View mDismissSearchLayout;
	@InjectView(R.id.search) EditText mSearchEditText;
	@InjectView(R.id.mic) View mMicView;

	/**
	 * Null until attach runs. The mic click, the search handlers, showSearch and
	 * onSaveInstanceState all dereference it.
	 */
	private TordatorActivity mActivity;
	private SpiceManager mSpiceManager;
	private SpiceManager mOfflineSpiceManager;
	private Drawable mHistoryIcon;
	private Drawable mLocationIcon;
	private Drawable mNearMeIcon;
	private Drawable mWorldwideIcon;
	private Drawable mSearchIcon;
	/**
	 * Set by onSearchOpened and cleared by onSearchClosed of whichever listener is active, and
	 * read through isSearchOpen.
	 */
	private boolean mIsSearchOpen;

	/**
	 * Holds the location and text set by callers. It supplies the hints and the values carried
	 * into each SearchIntent.
	 */
	private final SearchQuery mSearchQuery = new SearchQuery();
	/**
	 * While this is absent, every location search starts its own SearchIntent.
	 */
	private Optional<OnSearchLocationListener> mOnSearchLocationListener = Optional.absent();

	public TordatorSearchBox(Context context) {
		super(context);
		initView();
	}

	public TordatorSearchBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TordatorSearchBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public TordatorSearchBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	/**
	 * Must run before searchLocation or searchText, which check that the activity is set. The
	 * first manager executes every autocomplete and history request, and the offline one is handed
	 * to the history requests.
	 */
	public void attach(@Nonnull TordatorActivity activity) {
		mActivity = activity;
		mSpiceManager = activity.getSpiceManager();
		mOfflineSpiceManager = activity.getOfflineSpiceManager();
	}

	/**
	 * Inflates the layout into this view before binding, since the injected ids live in that
	 * layout. Every constructor calls this, so it runs before attach, and mActivity is only read
	 * later, inside the click handlers.
	 */
	protected void initView() {
		Context c = getContext();
		LayoutInflater.from(c).inflate(R.layout.view_tordator_search_box, this);
		ButterKnife.inject(this);

		Resources res = c.getResources();
		// ViewCompat applies the elevation where the platform supports it, instead of calling
		// View.setElevation directly.
		float elevation = res.getDimension(R.dimen.toolbar_elevation);
		ViewCompat.setElevation(mSearchBox, elevation);

		mHistoryIcon = res.getDrawable(R.drawable.ic_history_grey600);
		mLocationIcon = res.getDrawable(R.drawable.ic_location_grey600);
		mSearchIcon = res.getDrawable(R.drawable.ic_search_grey600);
		mNearMeIcon = res.getDrawable(R.drawable.ic_my_location_grey600);
		mWorldwideIcon = res.getDrawable(R.drawable.ic_discover);

		mSearchBox.setLogoText("");
		float textSize = res.getDimension(R.dimen.text_size_medium);
		// getDimension returns pixels, so the size is applied as COMPLEX_UNIT_PX, which keeps it
		// from being scaled a second time as sp.
		mSearchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		// attach mic
		mMicView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// mActivity is read when the click happens, so this works once attach has run.
				mSearchBox.micClick(mActivity);
			}
		});

		// layout which dismiss search when it touched,
		// and which will be hidden when search is open
		mDismissSearchLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleSearch();
			}
		});
	}

	/**
	 * Passing null clears the listener back to absent.
	 */
	public void setOnSearchLocationListener(OnSearchLocationListener onSearchLocationListener) {
		mOnSearchLocationListener = Optional.fromNullable(onSearchLocationListener);
	}

	public void setLocation(@Nullable TordatorLocation location) {
		mSearchQuery.setLocation(location);
	}

	public void setSearchText(String text) {
		mSearchQuery.setText(text);
	}

	public boolean isSearchOpen() {
		return mIsSearchOpen;
	}

	public void toggleSearch() {
		mSearchBox.toggleSearch();
	}

	/**
	 * Text mode lists text autocomplete suggestions, and each submit opens a news search for the
	 * current location.
	 */
	private final SearchListener mTextSearchListener = new SearchListener() {

		@Override
		protected Drawable getIcon() {
			return mSearchIcon;
		}

		@Override
		protected SpiceRequest<Autocomplete> getHistory() {
			return GetTextSearchHistoryRequest.get(mOfflineSpiceManager);
		}

		@Override
		protected SpiceRequest<Autocomplete> getAutocomplete(String term) {
			return GetTextAutocompleteRequest.create(term);
		}

		@Override
		public void onSearch(String term) {
			super.onSearch(term);
			// Saved unconditionally, after the base handler has cleared the results.
			GetTextSearchHistoryRequest.save(mOfflineSpiceManager, term);

			// Immediately try to open the search
			SearchIntent search = new SearchIntent(mActivity, SearchIntent.Type.NEWS)
				.withLocation(mSearchQuery.getLocation().orNull())
				.withQuery(term);
			mActivity.startActivity(search);
			// Runs right after startActivity so that the new activity slides in from the right
			// while the current one fades out.
			mActivity.overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);

			// And notify analytics
			mActivity.getGA().trackSearch(search);
		}
	};

	/**
	 * Location mode lists at most three suggestions, followed by the fixed Near me and Worldwide
	 * entries.
	 */
	private final SearchListener mLocationSearchListener = new SearchListener() {

		@Override
		protected Drawable getIcon() {
			return mLocationIcon;
		}

		@Override
		protected SpiceRequest<Autocomplete> getHistory() {
			return GetLocationSearchHistoryRequest.get(mOfflineSpiceManager);
		}

		@Override
		protected SpiceRequest<Autocomplete> getAutocomplete(String term) {
			return GetLocationAutocompleteRequest.create(mActivity.getApp(), term);
		}

		@Override
		protected void addAutocomplete(Autocomplete autocomplete, Drawable icon) {
			// Limit the number of displayed auto complete.
			int to = autocomplete.size();
			if (3 < to) {
				autocomplete.subList(3, to).clear();
			}
			// This override also runs for history results, so the two fixed entries appear as soon
			// as the box opens. They are appended after the suggestions with their own icons,
			// which needs a second updateResults.
			super.addAutocomplete(autocomplete, icon);
			SearchResult nearme = new SearchResult(TordatorLocation.NEAR_ME, mNearMeIcon);
			SearchResult worldwide = new SearchResult(TordatorLocation.WORLDWIDE, mWorldwideIcon);
			mSearchBox.addSearchable(nearme);
			mSearchBox.addSearchable(worldwide);
			mSearchBox.updateResults();
		}

		@Override
		public void onSearch(String term) {
			super.onSearch(term);

			TordatorLocation location = null;
			// Both fixed entries match in any case. "Near me" is normalized and leaves location
			// null, and "Worldwide" maps to TordatorLocation.WORLD. Only other terms go into the
			// history.
			if (TordatorLocation.NEAR_ME.equalsIgnoreCase(term)) {
				term = TordatorLocation.NEAR_ME;
			} else if (TordatorLocation.WORLDWIDE.equalsIgnoreCase(term)) {
				location = TordatorLocation.WORLD;
			} else {
				GetLocationSearchHistoryRequest.save(mOfflineSpiceManager, term);
			}

			// A listener returning true takes over the term and no SearchIntent is started. The
			// history save above has already happened either way.
			boolean intercepted = false;
			if (mOnSearchLocationListener.isPresent()) {
				intercepted = mOnSearchLocationListener.get().onSearchLocation(term);
			}

			// For Near me, the intent carries a null location and the normalized term. For
			// Worldwide, it carries WORLD. The current search text, if any, goes in as the query.
			if (!intercepted) {
				// Immediately try to open the search
				SearchIntent search = new SearchIntent(mActivity, SearchIntent.Type.LOCATION)
					.withLocation(location)
					.withLocationSearch(term)
					.withQuery(mSearchQuery.getText().orNull());
				mActivity.startActivity(search);
				mActivity.overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);

				// And notify the analytics
				mActivity.getGA().trackSearch(search);
			}
		}
	};

	/**
	 * Generic handling of the autocomplete
	 */
	private abstract class SearchListener implements SearchBox.SearchListener {
		/**
		 * The dismiss layout made visible here lets a tap outside the box close it through
		 * toggleSearch.
		 */
		@Override
		public void onSearchOpened() {
			mIsSearchOpen = true;
			mDismissSearchLayout.setVisibility(VISIBLE);

			// Immediately try to load the search history
			onAutocomplete("");
		}

		@Override
		public void onSearch(String term) {
			Logger.i(TAG, "onSearch: " + term);
			mSearchBox.clearResults();
			// Hiding the dismiss layout before the activity switch stops it from covering the
			// screen on return.
			mDismissSearchLayout.setVisibility(GONE);
			clearResults();
		}

		@Override
		public void onSearchCleared() {
		}

		@Override
		public void onSearchClosed() {
			// Resets what the next open relies on: the open flag, the dismiss layout, the typed
			// text and the results.
			mIsSearchOpen = false;
			mSearchBox.hideCircularly(mActivity);
			mDismissSearchLayout.setVisibility(GONE);
			mSearchEditText.setText("");
			clearResults();
		}

		@Override
		public final void onSearchTermChanged() {
			String term = mSearchBox.getSearchText();
			onAutocomplete(term);
		}

		/**
		 * A null or empty term clears the current results and requests history with the history
		 * icon. Any other term requests autocomplete with the mode's icon. Results replace the
		 * shown ones when the request succeeds.
		 */
		final void onAutocomplete(String term) {
			SpiceRequest<Autocomplete> request;
			Drawable icon;
			if (TextUtils.isEmpty(term)) {
				clearResults();
				request = getHistory();
				icon = mHistoryIcon;
			} else {
				request = getAutocomplete(term);
				icon = getIcon();
			}
			// Copied into a final local so the anonymous listener can capture it.
			final Drawable drawable = icon;

			// Every request, history included, runs through mSpiceManager. On success the results
			// are cleared again, so the latest reply replaces whatever was listed before rather
			// than adding to it.
			RoboSpice.with(mSpiceManager).inform(new TordatorApiListener<Autocomplete>() {
				@Override
				public void onRequestSuccess(Autocomplete autocomplete) {
					clearResults();
					addAutocomplete(autocomplete, drawable);
				}
			}).execute(request);
		}

		/**
		 * Empties both the displayed results and the searchable entries, so the next
		 * addAutocomplete starts from nothing.
		 */
		final void clearResults() {
			mSearchBox.clearResults();
			mSearchBox.clearSearchable();
		}

		/**
		 * Wraps each suggestion with the given icon, and updateResults runs once after all of them
		 * have been added.
		 */
		protected void addAutocomplete(Autocomplete autocomplete, Drawable icon) {
			for (String suggest : autocomplete) {
				SearchResult sr = new SearchResult(suggest, icon);
				mSearchBox.addSearchable(sr);
			}
			mSearchBox.updateResults();
		}

		/**
		 * Icon for suggestions in this mode. History entries use mHistoryIcon instead.
		 */
		protected abstract Drawable getIcon();

		/**
		 * Request for stored terms, used only when the term is empty.
		 */
		protected abstract SpiceRequest<Autocomplete> getHistory();

		/**
		 * Request for suggestions matching a non-empty term.
		 */
		protected abstract SpiceRequest<Autocomplete> getAutocomplete(String term);
	}

	public void searchLocation(int fromMenuId) {
		// Throws NullPointerException with this message if attach has not been called.
		Preconditions.checkNotNull(mActivity, "Should call attach(Activity) before calling search");

		String hint;
		Optional<TordatorLocation> l = mSearchQuery.getLocation();
		// The hint is the condensed title of the current location, or a generic prompt when no
		// location is set.
		if (l.isPresent()) {
			hint = l.get().getDisplayTitleCondensed();
		} else {
			hint = mActivity.getString(R.string.search_location);
		}

		// The listener is swapped before showing, so the open and term callbacks go to location
		// mode.
		mSearchBox.setSearchListener(mLocationSearchListener);
		showSearch(fromMenuId, hint);
	}

	/**
	 * Same flow as searchLocation in text mode. With a location set, the hint names it through
	 * search_news_in_x.
	 */
	public void searchText(int fromMenuId) {
		Preconditions.checkNotNull(mActivity, "Should call attach(Activity) before calling search");

		String hint;
		Optional<TordatorLocation> l = mSearchQuery.getLocation();
		if (l.isPresent()) {
			String location = l.get().getDisplayTitleCondensed();
			hint = mActivity.getString(R.string.search_news_in_x, location);
		} else {
			hint = mActivity.getString(R.string.search_news);
		}

		mSearchBox.setSearchListener(mTextSearchListener);
		showSearch(fromMenuId, hint);
	}

	private void showSearch(int fromMenuId, String hint) {
		// Clears leftover text so that the new hint shows.
		mSearchEditText.setText("");
		mSearchEditText.setHint(hint);

		mSearchBox.revealFromMenuItem(fromMenuId, mActivity);

		// notify the GA
		mActivity.getGA().trackOpenSearch();
	}

	/**
	 * Only the first voice match is used, and a null or empty result list leaves the field
	 * untouched.
	 */
	private void populateEditText(ArrayList<String> matches) {
		if (matches == null || matches.isEmpty()) return;
		mSearchBox.populateEditText(Lists.newArrayList(matches.get(0)));
	}

	/**
	 * Empty because onSaveInstanceState writes nothing into the bundle.
	 */
	public void onRestoreInstanceState(@Nonnull Bundle savedState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1234 is the voice recognition request code
		switch (requestCode) {
		// Any other request code is ignored.
		case 1234:
			// A cancelled or failed recognition stops here, before data is read, since data can
			// then be null.
			if (android.app.Activity.RESULT_OK != resultCode) break;
			ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			populateEditText(matches);
			break;
		}
	}

	/**
	 * Only hides the soft keyboard and writes nothing to outState. It reads mActivity, so attach
	 * must have run.
	 */
	public void onSaveInstanceState(Bundle outState) {
		// Hide the keyboard
		InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
	}

	/**
	 * Returning true from onSearchLocation stops the widget from starting its own location search.
	 */
	public interface OnSearchLocationListener {
		boolean onSearchLocation(String location);
	}
}
