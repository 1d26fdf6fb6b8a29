/*
 * Shows a swipeable pager of the articles carried by the launching intent and opens at the article
 * whose id matches the intent's id. Previous and next buttons move one page. A banner ad loads on
 * a random share of launches. Swipes and button presses are reported to analytics as separate
 * events. mCurrentPage holds the last page seen, so the page listener can tell forward from
 * backward. Every exit through finish ends with a fade.
 */
package com.tordator.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.common.base.Objects;
import com.tordator.R;
import com.tordator.adapter.ArticleDetailPagerAdapter;
import com.tordator.api.dto.Article;
import com.tordator.compat.Compatibility;
import com.tordator.intent.ArticleDetailIntent;
import com.tordator.view.EmptyOnPageChangeListener;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class ArticleDetailActivity extends TordatorAnalyticsActivity {

    /**
     * Offsets that moveToArticle adds to the pager's current item: -1 steps back, +1 steps
     * forward.
     */
    private static final int PREVIOUS = -1;
    private static final int NEXT = +1;

    @Inject
    Compatibility mCompat;

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Guards showAdMobAds so a given activity instance loads the banner at most once.
     */
    private boolean showedBannerAd = false;

    /**
     * Stays 0 when no article matches, which matches the pager's default first page.
     */
    private int mCurrentPage;

    protected void initializeActionBar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_clear);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.inject(this);

        // Runs after setContentView, because the AdView is looked up in the inflated layout.
        showAdMobAds();
        initializeActionBar();

        FragmentManager fm = getSupportFragmentManager();
        final ArticleDetailPagerAdapter adapter = new ArticleDetailPagerAdapter(fm);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new EmptyOnPageChangeListener() {

            @Override
            public void onPageSelected(int newPage) {
                // Every page selection, whether from a swipe or a button, first calls
                // HomeActivity's static showIntersitialAd.
                HomeActivity.showIntersitialAd();
                // currentPage keeps the old value so the comparison below still sees it after
                // mCurrentPage changes. Moving from page 2 to page 3 logs a next swipe, 3 to 2
                // logs a previous swipe, and an unchanged page logs nothing.
                int currentPage = mCurrentPage;
                if (mCurrentPage != newPage) {
                    mCurrentPage = newPage;
                }

                if (newPage > currentPage) {
                    getGA().trackNextArticleSwipe();
                } else if (newPage < currentPage) {
                    getGA().trackPreviousArticleSwipe();
                }
            }
        });

        // Retrieve article from navigation intent
        Intent intent = getIntent();
        // Without the id extra, or with the id but no article list, the adapter is never given
        // articles and the pager stays empty.
        if (intent.hasExtra(ArticleDetailIntent.EXTRA_ARTICLE_ID)) {
            String id = intent.getStringExtra(ArticleDetailIntent.EXTRA_ARTICLE_ID);
            boolean hasArticles = ArticleDetailIntent.hasArticles(intent);
            if (hasArticles) {
                List<Article> articles = ArticleDetailIntent.getArticles(intent);
                adapter.setArticles(articles);

                // Set the current selected article
                for (int i = 0; i < articles.size(); i++) {
                    Article article = articles.get(i);
                    if (Objects.equal(article.getId(), id)) {
                        // mCurrentPage is set before setCurrentItem, so any page-selected callback
                        // sees no change and logs no swipe for the initial position.
                        mCurrentPage = i;
                        mViewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
        // Apply elevation to toolbar
        // Returns the dimension in pixels.
        float toolbarElevation = getResources().getDimension(R.dimen.toolbar_elevation);
        // ViewCompat lets the call run on every API level; on devices without view elevation it
        // has no effect.
        ViewCompat.setElevation(mToolbar, toolbarElevation);
    }

    private final void showAdMobAds() {
        if (!showedBannerAd) {
            Random r = new Random();
            // nextInt(100) yields 0 to 99, and only 31 to 99 load the banner, so about 69 in 100
            // launches request an ad. Otherwise the AdView gets no request.
            int randomNumber = r.nextInt(100);
            Log.i("showAdMobAds", String.valueOf(randomNumber));
            if (randomNumber > 30) {
                // Look up the AdView as a resource and load a request. 
                AdView adView = (AdView) this.findViewById(R.id.adView);
                // Registering the emulator as a test device makes requests from it return test
                // ads.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .build();
                adView.loadAd(adRequest);
                showedBannerAd = true;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        final int itemId = item.getItemId();
        // Up simply closes this screen, returning to whatever activity started it, with the fade
        // from finish.
        if (android.R.id.home == itemId) {
            finish();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @OnClick(R.id.article_detail_previous)
    public void previousArticle() {
        moveToArticle(PREVIOUS);
        getGA().trackPreviousArticle();
    }

    @OnClick(R.id.article_detail_next)
    public void nextArticle() {
        moveToArticle(NEXT);
        getGA().trackNextArticle();
    }

    /**
     * Moves relative to the pager's own current item, not mCurrentPage. On page 4, NEXT targets 5
     * and PREVIOUS targets 3.
     */
    private void moveToArticle(int relativeOffset) {
        int currentItem = mViewPager.getCurrentItem();
        int articleToMove = currentItem + relativeOffset;
        // Updating mCurrentPage before setCurrentItem means onPageSelected finds no change and
        // logs no swipe. A button press is therefore tracked only by previousArticle or
        // nextArticle.
        mCurrentPage = articleToMove;
        boolean smoothScroll = true;
        mViewPager.setCurrentItem(articleToMove, smoothScroll);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Up, back and any other path that reaches finish all end with this fade transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
