/*
 * Backs a RecyclerView that lists the trends for a location below a header row. loadData starts a
 * trends request, mTrendsListener swaps in the result and refreshes the list, and onBindViewHolder
 * fills each row with a label and up to four images. mHeader decides which position is the header
 * and maps every other position to an index in mData. Image URL lists are fetched per label and
 * cached, so a later bind of the same label reuses them. Tapping a row posts a search event on the
 * injected Bus.
 */
package com.tordator.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.anotherdev.android.robospice.RequestCreator;
import com.anotherdev.android.robospice.RoboSpice;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.tordator.R;
import com.tordator.api.dto.ImageUrlBundle;
import com.tordator.api.dto.Trend;
import com.tordator.api.dto.TrendBundle;
import com.tordator.api.dto.Url;
import com.tordator.app.TordatorApp;
import com.tordator.compat.Compatibility;
import com.tordator.event.TrendsSearchEvent;
import com.tordator.intent.SearchIntent;
import com.tordator.model.TordatorLocation;
import com.tordator.request.GetTrendImagesRequest;
import com.tordator.request.GetTrendsRequest;
import com.tordator.request.TordatorApiListener;
import com.tordator.util.Views;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class TrendsAdapter extends RecyclerView.Adapter<TrendsAdapter.ViewHolder> {

    private static final int VIEW_TYPE_TREND = 0;

    @Inject Bus mBus;
    @Inject Compatibility mCompat;

    /**
     * Starts as an empty list so getItemCount works before the first load; a successful load
     * replaces it as a whole.
     */
    private List<Trend> mData = Lists.newArrayList();
    private TordatorLocation mLocation;

    private final SpiceManager mSpiceManager;
    /**
     * One-shot caller listener, cleared after the first success or failure; each loadData call
     * replaces it, and the two-argument overload replaces it with null, so only the latest caller
     * is told.
     */
    private TordatorApiListener<TrendBundle> mListener;
    /**
     * Keyed by trend label, so trends with the same label share one entry; nothing here removes
     * entries.
     */
    private HashMap<String, ImageUrlBundle> mTrendImages = Maps.newHashMap();
    private final HeaderViewHolder mHeader;
    private final TordatorApp mApp;

    public TrendsAdapter(TordatorApp app, SpiceManager spiceManager) {
        // Fills mBus and mCompat through the object graph before the rest of the constructor runs.
        TordatorApp.getObjectGraph().inject(this);
        mApp = app;
        mSpiceManager = spiceManager;
        mHeader = HeaderViewHolder.create(R.layout.view_observablescrollview_header);
    }

    public void loadData(TordatorLocation location, boolean forceRefresh) {
        loadData(location, forceRefresh, null);
    }

    public void loadData(TordatorLocation location, boolean forceRefresh, TordatorApiListener<TrendBundle> listener) {
        mLocation = location;
        mListener = listener;
        RequestCreator request = RoboSpice.with(mSpiceManager);
        // A forced refresh rejects dirty cache and treats any cached entry as expired, so the
        // trends come from the network.
        if (forceRefresh) {
            request.acceptDirtyCache(false).expiry(DurationInMillis.ALWAYS_EXPIRED);
        }
        // Results always reach mTrendsListener first, which then forwards them to mListener.
        request.inform(mTrendsListener)
               .execute(GetTrendsRequest.create(location));
    }

    final TordatorApiListener<TrendBundle> mTrendsListener = new TordatorApiListener<TrendBundle>() {

        @Override
        public void onRequestSuccess(TrendBundle trends) {
            // TrendBundle is itself a list of Trend, so it becomes the backing list directly.
            mData = trends;
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onRequestSuccess(trends);
                mListener = null;
            }
        }

        @Override
        public void onRequestFailure(SpiceException exception) {
            // mData is left unchanged on failure, so the list keeps showing the previous trends.
            super.onRequestFailure(exception);
            if (mListener != null) {
                mListener.onRequestFailure(exception);
                mListener = null;
            }
        }
    };

    @Override
    public int getItemViewType(int position) {
        return mHeader.isHeaderPosition(position) ? mHeader.getHeaderViewType() : VIEW_TYPE_TREND;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Header and trend rows use the same ViewHolder class; its bindings are optional, so a
        // header view need not contain the row's ids.
        if (mHeader.isHeaderViewType(viewType)) {
            view = mHeader.onCreateView(parent);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_trend_item, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Total count including the header, derived by mHeader from the data size.
        return mHeader.getItemCount(mData.size());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header row is left as created; nothing is bound to it.
        if (!mHeader.isHeaderPosition(position)) {
            final Trend data = mData.get(mHeader.getItemPosition(position));

            // Recorded before the images load so the async image callback can check whether this
            // holder still shows the same trend.
            holder.mLabel = data.getLabel();
            Views.setText(holder.mTrendTextView, data.getLabel());
            loadTrendImages(holder, data);
            // The listener is replaced on every bind and captures this row's trend; mLocation is
            // read at click time, so it is whatever location was loaded last.
            holder.mTrendLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SearchIntent intent = new SearchIntent(v.getContext(), SearchIntent.Type.NEWS).withLocation(mLocation).withQuery(data.getLabel());
                    mBus.post(new TrendsSearchEvent(intent));
                }
            });
        }
    }

    private void setImageResource(ImageView imgView) {
        // Clears the slot to transparent so a recycled holder does not show the previous row's
        // images while new ones load.
        imgView.setImageResource(android.R.color.transparent);
    }


    private void loadTrendImages(final ViewHolder holder, final Trend trend) {
        final String keyword = trend.getLabel();

        setImageResource(holder.mImageView1);
        setImageResource(holder.mImageView2);
        setImageResource(holder.mImageView3);
        setImageResource(holder.mImageView4);

        // Cache hit: all four slots are filled at once from the stored bundle.
        if (mTrendImages.containsKey(keyword)) {
            ImageUrlBundle images = mTrendImages.get(keyword);
            populateTrendImages(holder, images);
        } else {
            // Cache miss: the trend's own image goes into the first slot right away unless it is
            // INVALID_URL, then the full bundle is requested.
            String firstUrl = trend.getImageUrl();
            if (!Url.INVALID_URL.equals(firstUrl)) {
                setImage(holder.mImageView1, firstUrl);
            }

            RoboSpice.with(mSpiceManager).inform(new TordatorApiListener<ImageUrlBundle>() {
                @Override
                public void onRequestSuccess(ImageUrlBundle bundle) {
                    // The bundle is cached even if the holder has since moved on to another trend.
                    TrendsAdapter.this.mTrendImages.put(keyword, bundle);
                    // Only repaints if the holder still shows this keyword, so a recycled holder
                    // now bound to another trend ignores the late result; Objects.equal also
                    // handles a null mLabel.
                    if (Objects.equal(holder.mLabel, keyword)) {
                        populateTrendImages(holder, TrendsAdapter.this.mTrendImages.get(keyword));
                    }
                }
            }).execute(GetTrendImagesRequest.create(trend));
        }
    }

    private void populateTrendImages(final ViewHolder holder, final ImageUrlBundle urls) {
        setImage(holder.mImageView1, urls, 0);
        setImage(holder.mImageView2, urls, 1);
        setImage(holder.mImageView3, urls, 2);
        setImage(holder.mImageView4, urls, 3);
    }

    private void setImage(ImageView view, ImageUrlBundle urls, int position) {
        // Slots past the end of the bundle get INVALID_URL; for example, a bundle of 2 URLs fills
        // slots 0 and 1 and passes INVALID_URL to slots 2 and 3.
        setImage(view, position < urls.size() ? urls.get(position) : Url.INVALID_URL);
    }

    private void setImage(ImageView view, String url) {
        // Loads with the app context, scales to fit the view with a center crop at low priority,
        // shows transparent while loading and the error color on failure.
        Picasso.with(mApp).load(url)
                .fit()
                .centerCrop()
                .priority(Picasso.Priority.LOW)
                .placeholder(android.R.color.transparent)
                .error(R.color.tordator_error_background)
                .into(view);
    }

    /**
     * Every view is optional because this holder wraps header views as well as trend rows; in a
     * header holder these fields may be null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.trend_layout) @Optional View mTrendLayout;
        @InjectView(R.id.trend_label_textview) @Optional TextView mTrendTextView;
        @InjectView(R.id.trend_imageview_1) @Optional ImageView mImageView1;
        @InjectView(R.id.trend_imageview_2) @Optional ImageView mImageView2;
        @InjectView(R.id.trend_imageview_3) @Optional ImageView mImageView3;
        @InjectView(R.id.trend_imageview_4) @Optional ImageView mImageView4;

        /**
         * Label of the trend last bound to this holder; stays null for the header holder.
         */
        String mLabel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
