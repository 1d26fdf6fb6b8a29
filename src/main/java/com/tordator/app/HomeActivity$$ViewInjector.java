/*
 * Binds the home screen's views into a HomeActivity-typed target. inject finds six required views
 * by resource id in the source, casts each to its field type and stores it on the target. It also
 * routes the floating button's clicks to onFabClick through a debouncing listener. reset nulls the
 * same six fields, undoing the field half of inject; the click listener set on the button view is
 * not removed.
 */
package com.tordator.app;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.astuetz.PagerSlidingTabStrip;
import com.tordator.R;
import com.tordator.widget.TordatorSearchBox;
import com.melnykov.fab.FloatingActionButton;

public class HomeActivity$$ViewInjector<T extends HomeActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View headerView = (View) finder.findRequiredView(source, R.id.header, "field 'mHeader'");
		target.mHeader = headerView;
		View toolbarView = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = (Toolbar) finder.castView(toolbarView, R.id.toolbar, "field 'mToolbar'");
		View searchBoxView = (View) finder.findRequiredView(source, R.id.search_tordator_searchbox, "field 'mTordatorSearchBox'");
		target.mTordatorSearchBox = (TordatorSearchBox) finder.castView(searchBoxView, R.id.search_tordator_searchbox,
				"field 'mTordatorSearchBox'");
		View viewPagerView = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
		target.mViewPager = (ViewPager) finder.castView(viewPagerView, R.id.viewpager, "field 'mViewPager'");
		View tabsView = (View) finder.findRequiredView(source, R.id.viewpager_tabs, "field 'mViewPagerTabs'");
		target.mViewPagerTabs = (PagerSlidingTabStrip) finder.castView(tabsView, R.id.viewpager_tabs,
				"field 'mViewPagerTabs'");
		// One lookup serves both the mFab field and the onFabClick binding, so its failure message
		// names both.
		View fabView = (View) finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFabClick'");
		target.mFab = (FloatingActionButton) finder.castView(fabView, R.id.fab, "field 'mFab'");
		// target is final so the anonymous listener can call back into the same activity on each
		// click.
		fabView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onFabClick();
			}
		});
	}

	@Override
	public void reset(T target) {
		target.mHeader = null;
		target.mToolbar = null;
		target.mTordatorSearchBox = null;
		target.mViewPager = null;
		target.mViewPagerTabs = null;
		target.mFab = null;
	}
}
