/*
 * Connects the seven ArticleViewHolder fields to views in an inflated article item, looked up by
 * id, and clears them again on reset. ArticleViewHolder's constructor triggers inject through
 * ButterKnife.inject.
 */
package com.tordator.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordator.R;

public class ArticleAdapter$ArticleViewHolder$$ViewInjector<T extends com.tordator.adapter.ArticleAdapter.ArticleViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findOptionalView, so an id missing from the layout leaves its field null
   * instead of failing. castView converts the found view to the field's type, and the quoted field
   * name appears in the error message if that cast fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.article_cardview, null);
    target.mCardView = finder.castView(view, R.id.article_cardview, "field 'mCardView'");
    view = finder.findOptionalView(source, R.id.article_image_layout, null);
    // mImageLayout is declared as a plain View, so it needs no cast.
    target.mImageLayout = view;
    view = finder.findOptionalView(source, R.id.article_imageview, null);
    target.mImageView = finder.castView(view, R.id.article_imageview, "field 'mImageView'");
    view = finder.findOptionalView(source, R.id.article_header_textview, null);
    target.mHeaderTextView = finder.castView(view, R.id.article_header_textview, "field 'mHeaderTextView'");
    view = finder.findOptionalView(source, R.id.article_publication_textview, null);
    target.mPublicationTextView = finder.castView(view, R.id.article_publication_textview, "field 'mPublicationTextView'");
    view = finder.findOptionalView(source, R.id.article_time_textview, null);
    target.mTimeTextView = finder.castView(view, R.id.article_time_textview, "field 'mTimeTextView'");
    view = finder.findOptionalView(source, R.id.progressbar, null);
    target.mProgressBar = finder.castView(view, R.id.progressbar, "field 'mProgressBar'");
  }

  /**
   * Drops every view reference, so the holder stops pointing at the old view hierarchy.
   */
  @Override public void reset(T target) {
    target.mCardView = null;
    target.mImageLayout = null;
    target.mImageView = null;
    target.mHeaderTextView = null;
    target.mPublicationTextView = null;
    target.mTimeTextView = null;
    target.mProgressBar = null;
  }
}
