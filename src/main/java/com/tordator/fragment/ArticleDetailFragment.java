/*
 * The article arrives parceled in the arguments and fills the header, time, excerpt and image at
 * once. Two requests then start on the fragment's spice manager: one for the publication name, one
 * for the article detail. A successful detail starts the readability request, and readable content
 * starts the HTML-to-text request on the offline spice manager. Each link hides the progress bar
 * when it ends the chain, by failure, by empty content or by the final success, and the stored
 * detail is what the read-original button opens.
 */
package com.tordator.fragment;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.anotherdev.android.robospice.RoboSpice;
import com.google.common.base.Optional;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.tordator.R;
import com.tordator.api.dto.Article;
import com.tordator.api.dto.ArticleDetail;
import com.tordator.api.dto.Image;
import com.tordator.api.dto.Publication;
import com.tordator.api.readability.ReadabilityArticle;
import com.tordator.compat.Compatibility;
import com.tordator.intent.ShareIntent;
import com.tordator.intent.ViewIntent;
import com.tordator.request.GetArticleDetailRequest;
import com.tordator.request.GetPublicationRequest;
import com.tordator.request.GetReadabilityArticleRequest;
import com.tordator.request.OfflineFromHtmlRequest;
import com.tordator.request.TordatorApiListener;
import com.tordator.util.Dates;
import com.tordator.util.Views;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * One page of ArticleDetailActivity. It shows the article at once with its excerpt, then replaces
 * the excerpt with the readable text of the original page: the article's detail gives the page
 * URL, readability gives the page's main HTML, and OfflineFromHtmlRequest turns that into text.
 */
public class ArticleDetailFragment extends TordatorFragment {

    private static final String EXTRA_ARTICLE = EXTRA + "article";

    @Inject Compatibility mCompat;

    private Article mArticle;
    /**
     * Absent until the detail request succeeds; until then the read-original button does nothing.
     */
    private Optional<ArticleDetail> mArticleDetail = Optional.absent();
    private TextView mBodyTextView;

    /**
     * Parceler wraps the article so it can travel in the arguments Bundle, which is where
     * onCreateView reads it back.
     */
    public static ArticleDetailFragment create(Article article) {
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ARTICLE, Parcels.wrap(article));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_article_detail;
    }

    @Override
    protected void onCreateView(View root, Optional<Bundle> savedInstanceState) {
        // Read from the arguments each time the view is made, so the fields are filled again when
        // the fragment is recreated.
        mArticle = Parcels.unwrap(getArguments().getParcelable(EXTRA_ARTICLE));

        TextView header = ButterKnife.findById(root, R.id.article_detail_header_textview);
        header.setText(mArticle.getHeader());
        TextView time = ButterKnife.findById(root, R.id.article_detail_time_textview);
        time.setText(Dates.getTimeAgo(mArticle.getPublishedDate()));
        mBodyTextView = ButterKnife.findById(root, R.id.article_detail_body_textview);
        Views.setText(mBodyTextView, mArticle.getExcerpt());

        ImageView image = ButterKnife.findById(root, R.id.article_detail_imageview);
        // Equality is by value, so a parceled copy of NONE still matches; an article without a
        // picture hides the image view rather than loading anything.
        if (Image.NONE.equals(mArticle.getImage())) {
            image.setVisibility(View.GONE);
        } else {
            Views.setImageFitWidth(image, mCompat).load(mArticle.getImage().getUrl());
        }

        final TextView publication = ButterKnife.findById(root, R.id.article_detail_publication_textview);
        // Only success is handled here: the publication line is filled just when the name arrives.
        RoboSpice.with(getSpiceManager()).inform(new TordatorApiListener<Publication>() {
            @Override public void onRequestSuccess(Publication result) {
                Views.setText(publication, result.getName());
            }
        }).execute(GetPublicationRequest.create(mArticle.getPublicationId()));

        // Starts the chain that can replace the excerpt and ends in mHtmlListener.
        RoboSpice.with(getSpiceManager()).inform(mArticleDetailListener)
                .execute(GetArticleDetailRequest.create(mArticle.getId()));

        ButterKnife.findById(root, R.id.article_detail_read_original).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A tap before the detail has loaded is ignored, since the original page's URL
                // comes only from the detail.
                if (mArticleDetail.isPresent()) {
                    startActivity(new ViewIntent(mArticleDetail.get().getUrl()));
                    getGA().trackReadOriginal();
                }
            }
        });
        ButterKnife.findById(root, R.id.article_detail_share).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new ShareIntent(getActivity(), mArticle));
                getGA().trackShareArticle();
            }
        });
    }

    private final TordatorApiListener<ArticleDetail> mArticleDetailListener = new TordatorApiListener<ArticleDetail>() {
        @Override public void onRequestSuccess(ArticleDetail detail) {
            // Stored before chaining, so read-original works even if the readability step then
            // fails.
            mArticleDetail = Optional.of(detail);
            RoboSpice.with(getSpiceManager()).inform(mReadabilityListener)
                    .execute(GetReadabilityArticleRequest.create(getApp(), detail));
        }

        // The base listener's failure handling runs first; the progress bar is then hidden because
        // no later link will run to hide it.
        @Override public void onRequestFailure(SpiceException exception) {
            super.onRequestFailure(exception);
            hideProgressBar();
        }
    };

    /**
     * Without readable content the excerpt stays.
     */
    private final TordatorApiListener<ReadabilityArticle> mReadabilityListener = new TordatorApiListener<ReadabilityArticle>() {
        @Override public void onRequestSuccess(ReadabilityArticle readable) {
            if (readable == null || TextUtils.isEmpty(readable.getContent())) {
                hideProgressBar();
            } else {
                // The conversion runs on the offline spice manager, whose requests don't wait for
                // a network.
                RoboSpice.with(getOfflineSpiceManager()).inform(mHtmlListener)
                        .execute(OfflineFromHtmlRequest.create(getApp(), readable.getContent()));
            }
        }

        @Override public void onRequestFailure(SpiceException exception) {
            super.onRequestFailure(exception);
            hideProgressBar();
        }
    };

    private final TordatorApiListener<Spanned> mHtmlListener = new TordatorApiListener<Spanned>() {
        @Override public void onRequestSuccess(Spanned text) {
            // Replaces the excerpt set in onCreateView, and only then is the progress bar hidden
            // on this success path.
            Views.setText(mBodyTextView, text);
            hideProgressBar();
        }

        @Override public void onRequestFailure(SpiceException exception) {
            super.onRequestFailure(exception);
            hideProgressBar();
        }
    };
}
