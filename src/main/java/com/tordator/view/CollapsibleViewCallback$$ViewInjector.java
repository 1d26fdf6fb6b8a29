/*
 * Binds the five required views of a CollapsibleViewCallback from the source by resource id. Each
 * field except the plain View header is cast through the finder to its declared type. The text
 * passed with each id names the field being bound. reset nulls the same five fields, so the target
 * stops holding references to those views.
 */
package com.tordator.view;

import android.view.View;

import butterknife.ButterKnife;

import com.tordator.R;

public class CollapsibleViewCallback$$ViewInjector<T extends com.tordator.view.CollapsibleViewCallback> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mHeader is declared as a plain View, so it needs no castView step, unlike the four fields
    // below.
    view = (View) finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.container, "field 'mPagerContainer'");
    target.mPagerContainer = finder.castView(view, R.id.container, "field 'mPagerContainer'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.viewpager, "field 'mPager'");
    view = (View) finder.findRequiredView(source, R.id.viewpager_tabs, "field 'mViewPagerTabs'");
    target.mViewPagerTabs = finder.castView(view, R.id.viewpager_tabs, "field 'mViewPagerTabs'");
  }

  @Override public void reset(T target) {
    target.mHeader = null;
    target.mToolbar = null;
    target.mPagerContainer = null;
    target.mPager = null;
    target.mViewPagerTabs = null;
  }
}
