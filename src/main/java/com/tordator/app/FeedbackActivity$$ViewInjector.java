/*
 * Looks up the three views of the feedback screen by resource id and stores each one in the
 * matching field of the target, and reset clears them again. findRequiredView fails when an id is
 * absent under source, and the quoted field name identifies the field in its message. castView
 * converts the found view to the type of the field it is assigned to.
 */
package com.tordator.app;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.tordator.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Binds the views of {@link FeedbackActivity} and clears them again.
 */
public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the root searched for the ids, and target receives the views; each lookup is
   * followed by a cast into the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.feedback_message_textview, "field 'mMessageEditText'");
    target.mMessageEditText = finder.castView(view, R.id.feedback_message_textview, "field 'mMessageEditText'");
    view = finder.findRequiredView(source, R.id.feedback_email_textview, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.feedback_email_textview, "field 'mEmailEditText'");
  }

  /**
   * Nulling the three fields leaves the target without references to the old views.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mMessageEditText = null;
    target.mEmailEditText = null;
  }
}
