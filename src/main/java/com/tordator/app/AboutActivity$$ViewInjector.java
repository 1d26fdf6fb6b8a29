/*
 * Binds AboutActivity's views after its layout is set. Each view is looked up by id in source and
 * cast into the matching field. The terms-and-conditions view gets a debounced click listener that
 * calls termsAndConditions. Every lookup is required, so a missing id throws, and the description
 * string names the field or method involved.
 */
package com.tordator.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordator.R;

public class AboutActivity$$ViewInjector<T extends AboutActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.about_background_imageview, "field 'mBackground'");
		target.mBackground = finder.castView(view, R.id.about_background_imageview, "field 'mBackground'");
		view = finder.findRequiredView(source, R.id.about_app_version_textview, "field 'mVersionTextView'");
		target.mVersionTextView = finder.castView(view, R.id.about_app_version_textview, "field 'mVersionTextView'");
		view = finder.findRequiredView(source, R.id.about_terms_and_conditions_textview, "method 'termsAndConditions'");
		// The debouncing listener ignores a repeat click that arrives before the previous one is
		// handled, so a double tap does not open the link twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View view
			) {
				target.termsAndConditions();
			}
		});
	}

	/**
	 * Only the three view fields are cleared; the click listener stays attached to its view.
	 */
	@Override public void reset(T target) {
		target.mToolbar = null;
		target.mBackground = null;
		target.mVersionTextView = null;
	}
}
