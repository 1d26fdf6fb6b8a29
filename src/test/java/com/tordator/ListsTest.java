/*
 * Tests the home lists against the data the app receives. It covers the top-stories cards, reloads
 * and the publication filled into each card, the latest-news fallbacks when a place has no
 * articles, and a trend row with its pictures and the search it opens. shownTopStories,
 * latestNewsWithLocationError and waitForFirstCard hold the shared waits. Each polls through
 * AppTest.waitUntil until the view shows what the next assertion reads.
 */
package com.tordator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.tordator.adapter.ArticleAdapter;
import com.tordator.adapter.TopStoriesAdapter;
import com.tordator.app.HomeActivity;
import com.tordator.app.SearchActivity;
import com.tordator.app.TordatorApp;
import com.tordator.intent.SearchIntent;
import com.tordator.model.SearchQuery;
import com.tordator.model.TordatorLocation;

import org.junit.Test;

import java.util.concurrent.Callable;

public class ListsTest extends AppTest {

    @Test
    public void topStoriesShowTheCountrysMostPopularArticlesAsCards() {
        HomeActivity home = startHome();
        final RecyclerView list = shownTopStories(home);
        // Norway's most popular article, from Oslo, with a picture.
        View first = list.getChildAt(0);
        assertEquals("Parliament agrees on budget after late-night talks", text(first, R.id.article_header_textview));
        assertEquals("Oslo Dagblad", text(first, R.id.article_publication_textview));
        // The time is shown as relative text, not as a date.
        assertEquals("20 minutes ago", text(first, R.id.article_time_textview));
        assertEquals(View.VISIBLE, first.findViewById(R.id.article_image_layout).getVisibility());

        // The eleventh has no picture.
        list.scrollToPosition(10);
        waitUntil("the eleventh card", new Callable<Boolean>() {
            @Override public Boolean call() {
                return list.findViewHolderForAdapterPosition(10) != null;
            }
        });
        View eleventh = list.findViewHolderForAdapterPosition(10).itemView;
        assertEquals("Rent prices climb for the fifth month", text(eleventh, R.id.article_header_textview));
        // A card without a picture hides the whole image layout, not just the image.
        assertEquals(View.GONE, eleventh.findViewById(R.id.article_image_layout).getVisibility());
    }

    @Test
    public void cardsKeepTheLastArticleOnReloadAndTheirOwnPublication() {
        // Before its first answer an adapter has no card.
        assertEquals(0, new TopStoriesAdapter((TordatorApp) mApp, null).getItemCount());
        HomeActivity home = startHome();
        RecyclerView list = shownTopStories(home);
        ArticleAdapter adapter = (ArticleAdapter) list.getAdapter();
        // The count before the reload is kept, so the count after it can be checked against it.
        int shown = adapter.getItemCount();
        final boolean[] answered = { false };
        // onChanged marks that the reload's answer has reached the adapter; the flag is a
        // one-element array so the anonymous observer can set it.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                answered[0] = true;
            }
        });
        SearchQuery query = new SearchQuery();
        query.setLocation(TordatorLocation.ORIGIN);
        // The reload asks again with a query set to TordatorLocation.ORIGIN; the count afterwards
        // must equal the count shown before.
        adapter.loadData(query, true);
        waitUntil("the reload", new Callable<Boolean>() {
            @Override public Boolean call() {
                return answered[0];
            }
        });
        assertEquals(shown, adapter.getItemCount());

        // The first card shows the fifth article (Nordic Wire, not asked for yet), then the first
        // again before that answer comes.
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
        // The raw Adapter type is used so bindViewHolder accepts the plain ViewHolder that
        // findViewHolderForAdapterPosition returns.
        RecyclerView.Adapter binder = adapter;
        // The card is bound to position 4 and then back to 0 before position 4's publication
        // arrives. After a one-second pause it must still show position 0's publication, so the
        // late answer for position 4 must not land on it.
        binder.bindViewHolder(card, 4);
        binder.bindViewHolder(card, 0);
        pause(1000);
        assertEquals("Oslo Dagblad", text(card.itemView, R.id.article_publication_textview));
    }

    /**
     * The top stories' list, once its first card shows its publication.
     */
    private RecyclerView shownTopStories(HomeActivity home) {
        // A card can show before its publication is filled in, so the wait requires non-empty
        // publication text on the first card.
        final RecyclerView list = pageList((ViewPager) home.findViewById(R.id.viewpager), 0);
        waitUntil("the top stories", new Callable<Boolean>() {
            @Override public Boolean call() {
                return list.getChildCount() > 0 && text(list.getChildAt(0), R.id.article_publication_textview).length() > 0;
            }
        });
        return list;
    }

    @Test
    public void latestNewsOfACityWithoutArticlesRetriesWithItsCountry() {
        // A city search on the Latest News tab that finds no articles shows the location error
        // message.
        View page = latestNewsWithLocationError(startHome(), "Stavanger");
        assertEquals(mApp.getString(R.string.error_location_message), text(page, R.id.view_error_message_textview));
        // 1.5 s later the page asks for the country instead: Norway's newest article.
        waitForFirstCard(page, "Parliament agrees on budget after late-night talks");
    }

    @Test
    public void emptyLatestNewsOffersWorldwideNews() {
        HomeActivity home = startHome();
        // A country without news.
        View page = latestNewsWithLocationError(home, "Iceland");
        // The error view's action switches to worldwide news, which the toolbar title then shows.
        page.findViewById(R.id.view_error_action_textview).performClick();
        waitForFirstCard(page, "Parliament agrees on budget after late-night talks");
        assertEquals("Worldwide", String.valueOf(((Toolbar) home.findViewById(R.id.toolbar)).getTitle()));
    }

    private View latestNewsWithLocationError(HomeActivity home, String place) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        // The tab is switched before the search so the error shows on the Latest News page.
        pager.setCurrentItem(1);
        search(home, R.id.menu_search_location, place);
        final View page = pageView(pager, 1);
        waitUntil("the location error", new Callable<Boolean>() {
            @Override public Boolean call() {
                return page.findViewById(R.id.view_error_layout).getVisibility() == View.VISIBLE;
            }
        });
        return page;
    }

    private void waitForFirstCard(final View page, final String header) {
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerview);
        waitUntil(header, new Callable<Boolean>() {
            @Override public Boolean call() {
                return list.getChildCount() > 0 && header.equals(text(list.getChildAt(0), R.id.article_header_textview));
            }
        });
        // Once cards show, the error layout is gone again.
        assertEquals(View.GONE, page.findViewById(R.id.view_error_layout).getVisibility());
    }

    @Test
    public void trendsFillFourImagesAndOpenTheSearchForALabel() {
        final HomeActivity home = startHome();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        final RecyclerView list = pageList(pager, 2);
        // The wait lasts until the fourth image of the first trend row has a drawable; the other
        // three are checked only after that.
        waitUntil("the trends' pictures", new Callable<Boolean>() {
            @Override public Boolean call() {
                return list.getChildCount() > 1
                        && ((ImageView) list.getChildAt(1).findViewById(R.id.trend_imageview_4)).getDrawable() != null;
            }
        });
        // The header row first, then Bergen's heaviest trend.
        assertEquals(null, list.getChildAt(0).findViewById(R.id.trend_layout));
        View storm = list.getChildAt(1);
        assertEquals("Storm", text(storm, R.id.trend_label_textview));
        for (int id : new int[] { R.id.trend_imageview_1, R.id.trend_imageview_2, R.id.trend_imageview_3 }) {
            assertNotNull(((ImageView) storm.findViewById(id)).getDrawable());
        }

        // Tapping a trend starts SearchActivity with its label as the query. The test expects a
        // text search rather than a location search, still tied to the current city.
        storm.findViewById(R.id.trend_layout).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Storm", SearchIntent.getQuery(search));
        assertTrue(!SearchIntent.isLocationSearch(search));
        assertEquals("Bergen", SearchIntent.getLocation(search).getCityName());
    }
}
