/*
 * Binds the four view fields of TordatorErrorPresenter from a source, such as a view or an
 * activity, and clears them again. inject looks up each required id, fails with the quoted field
 * name if the id is missing, and casts wherever the field type is narrower than View. reset nulls
 * the same four fields.
 */
package com.tordator.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.tordator.R;

public class TordatorErrorPresenter$$ViewInjector<T extends com.tordator.widget.TordatorErrorPresenter> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_error_layout, "field 'mErrorLayout'");
    // The layout field is typed View, so it needs no cast, unlike the three fields below.
    target.mErrorLayout = view;
    view = finder.findRequiredView(source, R.id.view_error_imageview, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.view_error_imageview, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.view_error_message_textview, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.view_error_message_textview, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.view_error_action_textview, "field 'mActionTextView'");
    target.mActionTextView = finder.castView(view, R.id.view_error_action_textview, "field 'mActionTextView'");
  }

  /**
   * Drops every view reference, so the target holds none of the bound views after a reset.
   */
  @Override public void reset(T target) {
    target.mErrorLayout = null;
    target.mImageView = null;
    target.mMessageTextView = null;
    target.mActionTextView = null;
  }
}
