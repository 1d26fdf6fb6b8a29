/*
 * Binds the six optional views of a trend row into a TrendsAdapter.ViewHolder by looking each up
 * by resource id in the given source. inject fills the fields and reset clears the same fields to
 * null.
 */
package com.tordator.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordator.R;

public class TrendsAdapter$ViewHolder$$ViewInjector<T extends TrendsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mTrendLayout is a plain View, so it is assigned directly; each of the other views goes
    // through castView, which casts it to the field's type and uses the field description in its
    // error message.
    view = finder.findOptionalView(source, R.id.trend_layout, null);
    target.mTrendLayout = view;
    view = finder.findOptionalView(source, R.id.trend_label_textview, null);
    target.mTrendTextView = finder.castView(view, R.id.trend_label_textview, "field 'mTrendTextView'");
    view = finder.findOptionalView(source, R.id.trend_imageview_1, null);
    target.mImageView1 = finder.castView(view, R.id.trend_imageview_1, "field 'mImageView1'");
    view = finder.findOptionalView(source, R.id.trend_imageview_2, null);
    target.mImageView2 = finder.castView(view, R.id.trend_imageview_2, "field 'mImageView2'");
    view = finder.findOptionalView(source, R.id.trend_imageview_3, null);
    target.mImageView3 = finder.castView(view, R.id.trend_imageview_3, "field 'mImageView3'");
    view = finder.findOptionalView(source, R.id.trend_imageview_4, null);
    target.mImageView4 = finder.castView(view, R.id.trend_imageview_4, "field 'mImageView4'");
  }

  /**
   * Nulls every field that inject set, dropping the holder's references to its views.
   */
  @Override public void reset(T target) {
    target.mTrendLayout = null;
    target.mTrendTextView = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
    target.mImageView4 = null;
  }
}
