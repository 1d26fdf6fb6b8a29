/*
 * Wraps two toolbar SearchView action items, one for location and one for text, created through
 * Builder, which requires both before install wires them. Expanding either item raises its view's
 * elevation, hides the other item and makes every registered extra view invisible; collapsing
 * undoes all three. Losing focus collapses that item and clears its query. The location stored in
 * a SearchQuery sets both query hints, with generic hint strings used when no location is present.
 */
package com.tordator.view;

import android.content.res.Resources;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.tordator.R;
import com.tordator.model.TordatorLocation;
import com.tordator.model.SearchQuery;
import com.tordator.util.Logger;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Special Search Menu Item which allows a location search then in card search. Used as the
 * AppBar EditText alternative
 */
public class TordatorSearchView {

    private static final String TAG = TordatorSearchView.class.getSimpleName();

    /**
     * Views added through Builder.addViewToHide, hidden on every expand and shown on every
     * collapse of either item.
     */
    private List<View> mViewToHideWhenExpand = Lists.newArrayList();

    private SearchQuery mSearchQuery = new SearchQuery();

    private SearchView mLocatioSearchView;
    private SearchView mTextSearchView;
    private MenuItem mLocationMenu;
    private MenuItem mTextMenu;

    /**
     * Set in install; setLocation reads strings from it, so setLocation must not run before
     * install.
     */
    private Resources mResources;

    /**
     * Instances come only from Builder.
     */
    private TordatorSearchView() {
    }

    private TordatorSearchView install() {
        mResources = mLocatioSearchView.getContext().getResources();
        int color = mResources.getColor(android.R.color.white);
        mLocatioSearchView.setBackgroundColor(color);
        mTextSearchView.setBackgroundColor(color);

        // The listeners are cross-wired: expanding the location item hides the text item, and
        // expanding the text item hides the location item.
        OnSearchExpandListener locationListener =
            new OnSearchExpandListener(mLocatioSearchView, mTextMenu);
        OnSearchExpandListener textListener =
            new OnSearchExpandListener(mTextSearchView, mLocationMenu);

        MenuItemCompat.setOnActionExpandListener(mLocationMenu, locationListener);
        MenuItemCompat.setOnActionExpandListener(mTextMenu, textListener);

        mLocatioSearchView.setOnQueryTextFocusChangeListener(
                new OnFocusChangeListener(mLocationMenu));
        mTextSearchView.setOnQueryTextFocusChangeListener(
                new OnFocusChangeListener(mTextMenu));

        // Removes the width cap so an expanded view can span the toolbar.
        mLocatioSearchView.setMaxWidth(Integer.MAX_VALUE);
        mTextSearchView.setMaxWidth(Integer.MAX_VALUE);

        // Runs after mResources is set and installs the generic hints.
        setLocation(null);
        hack(mLocatioSearchView);
        hack(mTextSearchView);
        return this;
    }

    /**
     * Recolors the SearchView's inner text field when it can be found; otherwise the default
     * colors remain.
     */
    private void hack(SearchView searchView) {
        Optional<TextView> searchTextView =
            findById(searchView, R.id.search_src_text);
        if (searchTextView.isPresent()) {
            TextView tv = searchTextView.get();
            tv.setTextColor(mResources.getColor(R.color.tordator_black));
            tv.setHintTextColor(mResources.getColor(android.R.color.darker_gray));
        }
    }

    /**
     * A missing view, or any exception thrown by the lookup, which is logged, yields an absent
     * Optional instead of propagating.
     */
    public <T extends View> Optional<T> findById(View container, int id) {
        T view = null;
        try {
            view = ButterKnife.findById(container, id);
        }
        catch (Exception e) {
            Logger.w(TAG, "", e);
        }
        return Optional.fromNullable(view);
    }

    /**
     * Retrieves the {@code SearchView} for the location search part of this tordator search view
     *
     * @return the {@code SearchView} for location
     */
    public SearchView getLocatioSearchView() {
        return mLocatioSearchView;
    }

    /**
     * Retrieves the {@code SearchView} for the text search part of this tordator search view
     *
     * @return the {@code SearchView} for text
     */
    public SearchView getTextSearchView() {
        return mTextSearchView;
    }

    /**
     * Sets the {@code TordatorLocation} as the current Location context and updates the query
     * hints accordingly.
     *
     * @param location the {@code TordatorLocation} for context
     */
    public void setLocation(@Nullable TordatorLocation location) {
        // With a location present, the location view shows its condensed title and the text view
        // shows search_news_in_x formatted with that title.
        mSearchQuery.setLocation(location);
        Optional<TordatorLocation> l = mSearchQuery.getLocation();
        if (l.isPresent()) {
            String hint = l.get().getDisplayTitleCondensed();
            mLocatioSearchView.setQueryHint(hint);
            mTextSearchView.setQueryHint(
                mResources.getString(R.string.search_news_in_x, hint));
        }
        else {
            mLocatioSearchView.setQueryHint(mResources.getString(R.string.search_location));
            mTextSearchView.setQueryHint(mResources.getString(R.string.search_news));
        }
    }

    /**
     * A builder builds once: build nulls its field, so any later call on the same builder throws
     * NullPointerException.
     */
    public static class Builder {
        TordatorSearchView searchView = new TordatorSearchView();

        public Builder withLocation(MenuItem locationSearch) {
            Preconditions.checkNotNull(locationSearch);
            searchView.mLocationMenu = locationSearch;
            // The item's action view must be a support SearchView for this cast to succeed.
            searchView.mLocatioSearchView = (SearchView) MenuItemCompat.getActionView(locationSearch);
            return this;
        }

        public Builder withText(MenuItem textSearch) {
            Preconditions.checkNotNull(textSearch);
            searchView.mTextMenu = textSearch;
            searchView.mTextSearchView = (SearchView) MenuItemCompat.getActionView(textSearch);
            return this;
        }

        public Builder addViewToHide(View view) {
            Preconditions.checkNotNull(view);
            searchView.mViewToHideWhenExpand.add(view);
            return this;
        }

        /**
         * Fails when either item lacked an action view or was never supplied, since the check is
         * on the SearchView fields.
         */
        public TordatorSearchView build() {
            Preconditions.checkArgument(
                searchView.mLocatioSearchView != null, "Must call withLocation()");
            Preconditions.checkArgument(
                searchView.mTextSearchView != null, "Must call withText()");
            TordatorSearchView temp = searchView;
            searchView = null;
            return temp.install();
        }
    }

    /**
     * Removes text if focus lost and collapses View if needed
     */
    private static class OnFocusChangeListener implements View.OnFocusChangeListener {

        private final MenuItem mMenuItem;

        private OnFocusChangeListener(MenuItem item) {
            mMenuItem = item;
        }

        /**
         * On focus loss, collapses the item and clears its query without submitting it.
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) { // User is not focused on the SearchView
                mMenuItem.collapseActionView();
                if (view instanceof SearchView) {
                    // Clears the query
                    ((SearchView) view).setQuery("", false);
                }
            }
        }
    }

    /**
     * A non-static inner class because it toggles the outer instance's mViewToHideWhenExpand.
     */
    private class OnSearchExpandListener
        implements MenuItemCompat.OnActionExpandListener {

        private final MenuItem mOtherMenu;
        private final SearchView mThisView;
        private final float mElevation;

        OnSearchExpandListener(SearchView thisView, MenuItem otherMenu) {
            mThisView = thisView;
            mOtherMenu = otherMenu;
            // Elevation is read once, when the listener is created, and reused on every expand.
            mElevation = thisView.getContext().getResources()
                .getDimension(R.dimen.toolbar_elevation);
        }

        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            ViewCompat.setElevation(mThisView, mElevation);
            mOtherMenu.setVisible(false);
            for (View view : mViewToHideWhenExpand) {
                view.setVisibility(View.INVISIBLE);
            }
            // Returning true lets the expand go ahead; the collapse handler below does the same.
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            ViewCompat.setElevation(mThisView, 0);
            mOtherMenu.setVisible(true);
            for (View view : mViewToHideWhenExpand) {
                view.setVisibility(View.VISIBLE);
            }
            return true;
        }
    }
}
