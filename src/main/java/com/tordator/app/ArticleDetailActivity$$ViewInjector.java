/*
 * Binds ArticleDetailActivity's toolbar and view pager by id into its fields. It also wires the
 * previous and next controls to previousArticle and nextArticle through debounced click listeners.
 * All four lookups are required, so a layout missing any of these ids makes injection throw with a
 * message naming the field or method.
 */
package com.tordator.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordator.R;

public class ArticleDetailActivity$$ViewInjector<T extends ArticleDetailActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
		target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.article_detail_previous, "method 'previousArticle'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View view
			) {
				target.previousArticle();
			}
		});
		// view is reused for the next button; the listener set above is already attached to the
		// previous button, so reassigning the variable leaves it in place.
		view = finder.findRequiredView(source, R.id.article_detail_next, "method 'nextArticle'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View view
			) {
				target.nextArticle();
			}
		});
	}

	/**
	 * Only the two fields are cleared; the listeners on the previous and next buttons stay
	 * attached.
	 */
	@Override public void reset(T target) {
		target.mToolbar = null;
		target.mViewPager = null;
	}
}
