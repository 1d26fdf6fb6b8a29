/*
 * Binds TordatorSearchBox's four view fields from its inflated layout and clears them on reset.
 * Every lookup is required, so a missing id fails with the named field. The search box and the
 * edit text are cast to their field types, while the dismiss layout and the mic stay plain View.
 */
package com.tordator.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.tordator.R;

public class TordatorSearchBox$$ViewInjector<T extends com.tordator.widget.TordatorSearchBox> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hsb_dismiss_search_layout, "field 'mDismissSearchLayout'");
    target.mDismissSearchLayout = view;
    view = finder.findRequiredView(source, R.id.hsb_searchbox, "field 'mSearchBox'");
    target.mSearchBox = finder.castView(view, R.id.hsb_searchbox, "field 'mSearchBox'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearchEditText'");
    target.mSearchEditText = finder.castView(view, R.id.search, "field 'mSearchEditText'");
    view = finder.findRequiredView(source, R.id.mic, "field 'mMicView'");
    target.mMicView = view;
  }

  /**
   * Nulls the same four fields that inject set.
   */
  @Override public void reset(T target) {
    target.mDismissSearchLayout = null;
    target.mSearchBox = null;
    target.mSearchEditText = null;
    target.mMicView = null;
  }
}
