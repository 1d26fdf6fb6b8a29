/*
 * Binds RecyclerViewFragment's views from the source view: the RecyclerView, the
 * SwipeRefreshLayout, and a click listener on the error action text view that calls
 * onErrorActionClick. findRequiredView fails when an id is absent, so every subclass layout must
 * contain all three ids. reset, reached through ButterKnife.reset in onDestroyView, nulls the two
 * fields.
 */
package com.tordator.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.tordator.R;

public class RecyclerViewFragment$$ViewInjector<T extends com.tordator.fragment.RecyclerViewFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (ObservableRecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.view_error_action_textview, "method 'onErrorActionClick'");
    // The debouncing listener drops repeated clicks in quick succession, so one tap cannot start
    // the error action twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onErrorActionClick();
          }
        });
  }

  @Override
  public void reset(T target) {
    // The click listener is left on the view; only the field references are released.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
