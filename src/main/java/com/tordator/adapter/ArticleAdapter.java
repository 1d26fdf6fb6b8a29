/*
 * Base RecyclerView adapter for article lists. loadData runs the subclass's request through
 * RoboSpice, and mArticlesListener swaps in the returned bundle and forwards the result once to
 * the caller's listener. Binding a card fills in its text and image, opens the detail screen with
 * the whole bundle on click, and fetches the publication name separately. mCompat and mGa are
 * injected from the object graph by an instance initializer.
 */
package com.tordator.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.anotherdev.android.robospice.RequestCreator;
import com.anotherdev.android.robospice.RoboSpice;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.tordator.R;
import com.tordator.analytics.GA;
import com.tordator.api.dto.Article;
import com.tordator.api.dto.ArticleBundle;
import com.tordator.api.dto.Image;
import com.tordator.api.dto.Publication;
import com.tordator.app.HomeActivity;
import com.tordator.app.TordatorApp;
import com.tordator.compat.Compatibility;
import com.tordator.intent.ArticleDetailIntent;
import com.tordator.model.SearchQuery;
import com.tordator.request.GetPublicationRequest;
import com.tordator.request.TordatorApiGetRequest;
import com.tordator.request.TordatorApiListener;
import com.tordator.util.Dates;
import com.tordator.util.Views;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.squareup.picasso.Callback;

import javax.inject.Inject;

public abstract class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {
    /**
     * The item layout id doubles as the only view type, since getItemViewType returns it for every
     * position.
     */
    private static final int VIEW_TYPE_ARTICLE = R.layout.view_article_item;

    private final TordatorApp mApp;
    private final SpiceManager mSpiceManager;
    private ArticleBundle mData = new ArticleBundle();
    /**
     * Last positive width measured on an image view, kept so that holders not yet laid out (width
     * 0) can still get a correct image height.
     */
    private int mImageViewWidth;
    /**
     * One-shot caller listener: each loadData call overwrites it, and it is cleared after the
     * first success or failure, so a later load without a listener won't call it again.
     */
    private TordatorApiListener<ArticleBundle> mListener;

    @Inject
    Compatibility mCompat;
    @Inject GA mGa;

    {
        Log.i("ArticleAdapter", "start");
    	// Instance initializers run before the constructor body, so mCompat and mGa are already
    	// set when the constructor and subclass code run.
    	TordatorApp.getObjectGraph().inject(this);
    }

    final TordatorApiListener<ArticleBundle> mArticlesListener = new TordatorApiListener<ArticleBundle>() {
        @Override public void onRequestSuccess(ArticleBundle articles) {
            // Replaces the whole bundle rather than merging, so a refresh discards the previous
            // articles.
            mData = articles;
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onRequestSuccess(articles);
                mListener = null;
            }
            // Extra placeholder entry, left out by getItemCount()
            mData.add(new Article());
        }
        @Override public void onRequestFailure(SpiceException exception) {
            // Keeps the base listener's own failure handling before passing the error on.
            super.onRequestFailure(exception);
            if (mListener != null) {
                mListener.onRequestFailure(exception);
                mListener = null;
            }
        }
    };

    protected ArticleAdapter(TordatorApp app, SpiceManager spiceManager) {
        mApp = app;
        mSpiceManager = spiceManager;
    }

    public final void loadData(SearchQuery search, boolean forceRefresh) {
        loadData(search, forceRefresh, null);
    }

    public final void loadData(SearchQuery search, boolean forceRefresh, TordatorApiListener<ArticleBundle> listener) {
        mListener = listener;
        RequestCreator request = RoboSpice.with(mSpiceManager);
        if (forceRefresh) {
            request.acceptDirtyCache(false).expiry(DurationInMillis.ALWAYS_EXPIRED); // Ignore cache and renew one
        }
        // The subclass's createRequest picks the query, and every result goes through
        // mArticlesListener, whatever listener the caller passed.
        request.inform(mArticlesListener).execute(createRequest(search));
    }

    @Override public int getItemViewType(int position) {
        return VIEW_TYPE_ARTICLE;
    }

    @Override public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_article_item, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override public int getItemCount() {
        // Hides the trailing placeholder entry, which is missing only before the first load.
        return Math.max(mData.size()-1, 0);
    }

    /**
     * Position indexes straight into the bundle; subclasses may override this to map positions
     * differently.
     */
    protected Article getArticle(int position) {
        return mData.get(position);
    }

    protected void showArticle(View v, Article data) {
        Context context = v.getContext();
        String id = data.getId();
        // The whole bundle goes along so the detail pager can page to neighbouring articles; that
        // pager drops the trailing placeholder in the same way.
        ArticleDetailIntent intent = new ArticleDetailIntent(context, id).with(mData);
        context.startActivity(intent);
        mGa.trackArticleDetail(id);
        // overridePendingTransition exists only on Activity, so other contexts open the detail
        // screen without the fade.
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    protected View.OnClickListener onClickCardView(final Article data) {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
            	showArticle(v, data);
            	HomeActivity.showIntersitialAd();
            }
        };
    }

    protected void setTextsToView(ArticleViewHolder holder, Article data) {
    	holder.mHeaderTextView.setText(data.getHeader());
    	holder.mTimeTextView.setText(Dates.getTimeAgo(data.getPublishedDate()));
        // Clears any name left over from a recycled holder until the publication request in
        // onBindViewHolder answers.
        holder.mPublicationTextView.setText(null);
    }

    protected void setImage(final ArticleViewHolder holder, Article data) {
        final ImageView imageView = holder.mImageView;
        final View imageLayout = holder.mImageLayout;
        // The view's width is 0 before layout, which is why only positive widths update
        // mImageViewWidth.
        int imageViewWidth = imageView.getWidth();
        if (imageViewWidth > 0) {
            mImageViewWidth = imageViewWidth;
        }
        final Image image = data.getImage();
        // Image.NONE marks an article without a picture, so the whole image area collapses.
        if (Image.NONE.equals(image)) {
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            // The progress bar is hidden only in onSuccess; an empty callback handles everything
            // else.
            holder.mProgressBar.setVisibility(View.VISIBLE);
            Views.setImageFitWidth(imageView, mCompat).inform(new Callback.EmptyCallback() {
                @Override public void onSuccess() {
                    holder.mProgressBar.setVisibility(View.GONE);
                }
            }).load(image.getUrl());
            if (mImageViewWidth > 0) {
                // Sizes the layout to the image's aspect ratio before the bitmap arrives, e.g. an
                // 800x600 image in a 400 px wide view gives ratio 0.75 and height 300.
                float ratio = image.getHeight() / (float)image.getWidth();
                int height = (int)(ratio * mImageViewWidth);
                ViewGroup.LayoutParams layoutParams = imageLayout.getLayoutParams();
                layoutParams.height = height;
                imageLayout.setLayoutParams(layoutParams);
            }
        }
    }

    protected Runnable updateUIForCard(final ArticleViewHolder holder, final Article data) {
        return new Runnable() {
            @Override public void run() {
                setTextsToView(holder, data);
                setImage(holder, data);
            }
        };
    }

    @Override public void onBindViewHolder(final ArticleViewHolder holder, int position) {
        final Article data = getArticle(position);
        // A null article leaves the holder exactly as it was last bound.
        if (data != null) {
            // onBindViewHolder already runs on the UI thread, so this runs immediately.
            updateUIForCard(holder, data).run();
            holder.mCardView.setOnClickListener(onClickCardView(data));
            // Recorded so the publication callback below can tell whether the holder has since
            // been rebound.
            holder.mArticle = data;
            // The publication name is fetched for every bind and set only when the request
            // succeeds while the holder still shows this article.
            RoboSpice.with(mSpiceManager)
            .inform(new TordatorApiListener<Publication>() {
                @Override public void onRequestSuccess(Publication publication) {
                    // Reference comparison: if the holder was recycled for another article before
                    // the answer came, the name is dropped.
                    if (holder.mArticle == data) {
                        Views.setText(holder.mPublicationTextView, publication.getName());
                    }
                }
            }).execute(GetPublicationRequest.create(data.getPublicationId()));
        }
    }

    /**
     * Subclasses supply the request that turns a search into an article bundle.
     */
    protected abstract TordatorApiGetRequest<ArticleBundle> createRequest(SearchQuery search);

    protected static class ArticleViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.article_cardview)              @Optional CardView mCardView;
        @InjectView(R.id.article_imageview)             @Optional ImageView mImageView;
        @InjectView(R.id.article_header_textview)       @Optional TextView mHeaderTextView;
        @InjectView(R.id.article_publication_textview)  @Optional TextView mPublicationTextView;
        @InjectView(R.id.article_time_textview)         @Optional TextView mTimeTextView;
        @InjectView(R.id.article_image_layout)          @Optional View mImageLayout;
        @InjectView(R.id.progressbar)                   @Optional ProgressBar mProgressBar;
        // The article last bound, so a late publication answer can tell whether it still applies.
        Article mArticle;

        protected ArticleViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
