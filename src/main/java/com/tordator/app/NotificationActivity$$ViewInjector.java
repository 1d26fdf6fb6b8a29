/*
 * Binds the eight views of NotificationActivity's layout to its fields and clears them again.
 * inject looks up each id in source and casts it to the field's declared type. findRequiredView
 * fails with the quoted field name when an id is absent, and castView fails when the view's type
 * does not match the field. reset nulls the same eight fields, so the activity no longer holds the
 * views.
 */
package com.tordator.app;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.tordator.R;

public class NotificationActivity$$ViewInjector<T extends com.tordator.app.NotificationActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field order, so the first missing or mistyped view throws and leaves the fields
   * before it set and those after it untouched.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.early_morning_tv, "field 'mEarlyMorningTextView'");
    target.mEarlyMorningTextView = finder.castView(view, R.id.early_morning_tv, "field 'mEarlyMorningTextView'");
    view = finder.findRequiredView(source, R.id.noon_tv, "field 'mNoonTextView'");
    target.mNoonTextView = finder.castView(view, R.id.noon_tv, "field 'mNoonTextView'");
    view = finder.findRequiredView(source, R.id.evening_tv, "field 'mEveningTextView'");
    target.mEveningTextView = finder.castView(view, R.id.evening_tv, "field 'mEveningTextView'");
    view = finder.findRequiredView(source, R.id.alerts_tb, "field 'mAlertsToggleButton'");
    target.mAlertsToggleButton = finder.castView(view, R.id.alerts_tb, "field 'mAlertsToggleButton'");
    view = finder.findRequiredView(source, R.id.early_morning_rb, "field 'mEarlyMorningRadioButton'");
    target.mEarlyMorningRadioButton = finder.castView(view, R.id.early_morning_rb, "field 'mEarlyMorningRadioButton'");
    view = finder.findRequiredView(source, R.id.noon_rb, "field 'mNoonRadioButton'");
    target.mNoonRadioButton = finder.castView(view, R.id.noon_rb, "field 'mNoonRadioButton'");
    view = finder.findRequiredView(source, R.id.evening_rb, "field 'mEveningRadioButton'");
    target.mEveningRadioButton = finder.castView(view, R.id.evening_rb, "field 'mEveningRadioButton'");
  }
  /**
   * Must list the same fields as inject, so a field added there needs a matching null here.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mEarlyMorningTextView = null;
    target.mNoonTextView = null;
    target.mEveningTextView = null;
    target.mAlertsToggleButton = null;
    target.mEarlyMorningRadioButton = null;
    target.mNoonRadioButton = null;
    target.mEveningRadioButton = null;
  }
}
