/*
 * Tests the article detail screen. One test reaches it by tapping a top-stories card on the home
 * screen; the other builds an ArticleDetailIntent by hand for an article with no original page.
 * Both read views from the pager's current fragment through currentPage. They then poll the main
 * looper with waitUntil, because the body text, publication and progress bar settle after the page
 * is already on screen.
 */
package com.tordator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordator.adapter.ArticleDetailPagerAdapter;
import com.tordator.api.dto.Article;
import com.tordator.app.ArticleDetailActivity;
import com.tordator.app.HomeActivity;
import com.tordator.intent.ArticleDetailIntent;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class ArticleDetailTest extends AppTest {

    @Test
    public void tappedCardOpensItsReadableTextAndPagesOn() {
        HomeActivity home = startHome();
        final RecyclerView list = pageList((ViewPager) home.findViewById(R.id.viewpager), 0);
        waitUntil("the top stories", new Callable<Boolean>() {
            @Override public Boolean call() {
                // The wait needs at least two cards, because the next step clicks the child at
                // index 1.
                return list.getChildCount() > 1;
            }
        });
        list.getChildAt(1).performClick();
        // The click only records the started intent; the detail screen is built from it by start
        // below.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());

        ArticleDetailActivity detail = start(opened);
        final ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
        // The detail pager opens on index 1, the same position as the tapped card, so the list's
        // articles appear in the same order.
        assertEquals(1, pager.getCurrentItem());
        final View page = currentPage(pager);
        // The header is checked without waiting, unlike the body and publication, which are polled
        // for.
        assertEquals("Storm Ingrid closes Bergen harbour", text(page, R.id.article_detail_header_textview));
        waitUntil("the readable text", new Callable<Boolean>() {
            @Override public Boolean call() {
                return text(page, R.id.article_detail_body_textview).contains("leaving several coastal ferries tied up")
                        && "Bergen Posten".equals(text(page, R.id.article_detail_publication_textview));
            }
        });
        // The image shows here, unlike the second test, where an article without readable text
        // keeps it gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.article_detail_imageview).getVisibility());

        // Both buttons only record their intents: the original link as ACTION_VIEW, and the share
        // as ACTION_SEND whose text starts with the header.
        page.findViewById(R.id.article_detail_read_original).performClick();
        Intent original = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, original.getAction());
        assertEquals("http://www.bergenposten.example/2026/12/storm-ingrid-closes-harbour", original.getDataString());
        page.findViewById(R.id.article_detail_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Storm Ingrid closes Bergen harbour"));

        // The pager moves to index 2 at once, but that page's fragment view may not exist yet, so
        // the wait below checks for null before reading the header.
        detail.findViewById(R.id.article_detail_next).performClick();
        assertEquals(2, pager.getCurrentItem());
        waitUntil("the next article", new Callable<Boolean>() {
            @Override public Boolean call() {
                View next = currentPage(pager);
                return next != null && "Bergen FK secures late win at home".equals(text(next, R.id.article_detail_header_textview));
            }
        });
    }

    @Test
    public void withoutReadableTextThePageKeepsTheExcerpt() {
        // This article has no original page, so readability has nothing to read.
        Article gallery = new Article();
        gallery.setId("54a1f0c2e4b0a1b2c3d4e030");
        gallery.setPublicationId("5301a0b1c2d3e4f5a6b70006");
        gallery.setHeader("Gallery reopens with a show of harbour paintings");
        gallery.setExcerpt("The renovated museum wing opens to the public on Saturday.");
        // The intent names the current article by id and carries the list alongside it, with a
        // blank Article after it.
        ArticleDetailActivity detail = start(new ArticleDetailIntent(mApp, gallery.getId())
                .with(Arrays.asList(gallery, new Article())));
        final View page = currentPage((ViewPager) detail.findViewById(R.id.viewpager));
        waitUntil("the article's detail", new Callable<Boolean>() {
            @Override public Boolean call() {
                // A gone progress bar is the sign that loading has finished, even though no
                // readable text came of it.
                return page.findViewById(R.id.progressbar).getVisibility() == View.GONE;
            }
        });
        assertEquals("The renovated museum wing opens to the public on Saturday.",
                text(page, R.id.article_detail_body_textview));
        assertEquals(View.GONE, page.findViewById(R.id.article_detail_imageview).getVisibility());
    }

    /**
     * instantiateItem serves as a lookup of the fragment at the current index; getView stays null
     * until that fragment's view is made.
     */
    private static View currentPage(ViewPager pager) {
        ArticleDetailPagerAdapter adapter = (ArticleDetailPagerAdapter) pager.getAdapter();
        Object fragment = adapter.instantiateItem(pager, pager.getCurrentItem());
        return ((android.support.v4.app.Fragment) fragment).getView();
    }
}
