/*
 * Drives searching from the home screen and from the results screen. It covers the text-search
 * history and autocomplete, and picking a place, after which every tab reloads for it. It also
 * covers the results screen's location label, refresh, share and article link, and the actions
 * offered when a search finds nothing. Menu and list clicks go through Robolectric shadows, and
 * started intents are read back from the shadow rather than opened; checks that depend on loaded
 * answers are wrapped in waitUntil.
 */
package com.tordator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;

import com.quinny898.library.persistentsearch.SearchResult;
import com.tordator.app.ArticleDetailActivity;
import com.tordator.app.FilterActivity;
import com.tordator.app.HomeActivity;
import com.tordator.app.SearchActivity;
import com.tordator.intent.SearchIntent;
import com.tordator.model.TordatorLocation;
import com.tordator.request.GetTextSearchHistoryRequest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class SearchTest extends AppTest {

    @Test
    public void textSearchKeepsTheLastThreeDistinctTermsAndOffersAutocomplete() {
        final HomeActivity home = startHome();
        // Budget is searched twice, so five searches leave four distinct terms. The history is
        // expected to hold the newest three with the repeat moved to the front: budget, election,
        // storm, with oil dropped.
        for (String term : new String[] { "oil", "storm", "budget", "election", "budget" }) {
            search(home, R.id.menu_search_text, term);
            // Each search opens SearchActivity with the typed term and the home location, Bergen
            // here, read from the recorded intent.
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(term, SearchIntent.getQuery(opened));
            assertEquals("Bergen", SearchIntent.getLocation(opened).getCityName());
            pause(500);
        }

        shadowOf(home).clickMenuItem(R.id.menu_search_text);
        waitUntil("the history", new Callable<Boolean>() {
            @Override public Boolean call() {
                return results(home).equals(Arrays.asList("budget", "election", "storm"));
            }
        });
        ((EditText) home.findViewById(R.id.search)).setText("Sto");
        // Typing Sto replaces the history with suggestions, expected as Storm, stock and Stocks in
        // that order.
        waitUntil("the suggestions", new Callable<Boolean>() {
            @Override public Boolean call() {
                return results(home).equals(Arrays.asList("Storm", "stock", "Stocks"));
            }
        });
    }

    @Test
    public void aTermSavedBeforeAnyHistoryWasReadIsKept() {
        final HomeActivity home = startHome();
        // The term is saved straight through the offline SpiceManager before the history list was
        // ever opened, and it must still be the one entry shown afterwards.
        GetTextSearchHistoryRequest.save(home.getOfflineSpiceManager(), "oil");
        pause(500);
        shadowOf(home).clickMenuItem(R.id.menu_search_text);
        waitUntil("the history", new Callable<Boolean>() {
            @Override public Boolean call() {
                return results(home).equals(Arrays.asList("oil"));
            }
        });
    }

    @Test
    public void locationSearchOffersThreePlacesThenChangesTheHomeLocation() {
        final HomeActivity home = startHome();
        final Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        shadowOf(home).clickMenuItem(R.id.menu_search_location);
        pause(300);
        ((EditText) home.findViewById(R.id.search)).setText("S");
        waitUntil("the suggestions", new Callable<Boolean>() {
            @Override public Boolean call() {
                // Three matching places followed by the Near me and Worldwide entries make five
                // results.
                return results(home).size() == 5;
            }
        });
        assertEquals(Arrays.asList("Stavanger, Rogaland, Norway", "Stockholm, Stockholm County, Sweden",
                "Stuttgart, Baden-Wuerttemberg, Germany", "Near me", "Worldwide"), results(home));

        ListView list = (ListView) home.findViewById(R.id.persistentsearch_results);
        list.performItemClick(null, 1, 0);
        final ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        // Choosing Stockholm is expected to reach the toolbar title and all three tabs. Tabs 0, 1
        // and 2 are checked by a headline, a publication name and the second trend label, and the
        // country is then stored as se in the default preferences.
        waitUntil("Stockholm on every tab", new Callable<Boolean>() {
            @Override public Boolean call() {
                return "Stockholm, SE".equals(String.valueOf(toolbar.getTitle()))
                        && "Snowstorm grounds flights at the airport".equals(firstCardText(pager, 0, R.id.article_header_textview))
                        && "Stockholm Kuriren".equals(firstCardText(pager, 1, R.id.article_publication_textview))
                        && pageList(pager, 2).getChildCount() > 1
                        && "Budget".equals(text(pageList(pager, 2).getChildAt(1), R.id.trend_label_textview));
            }
        });
        assertEquals("se", PreferenceManager.getDefaultSharedPreferences(mApp).getString("country_code", null));

        // Worldwide is checked without waiting, so its title is expected to be set as soon as it
        // is chosen.
        search(home, R.id.menu_search_location, "Worldwide");
        assertEquals("Worldwide", String.valueOf(toolbar.getTitle()));
    }

    @Test
    public void searchResultsForTheIpLocationRefreshAndShare() {
        // Started without the home screen, as when the system brings the results back alone.
        final SearchActivity search = start(new SearchIntent(mApp, SearchIntent.Type.NEWS).withQuery("storm"));
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerview);
        waitUntil("the results", new Callable<Boolean>() {
            @Override public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        // The intent carries no location, so the screen falls back to the location of the caller's
        // address, shown as Bergen, NO.
        assertEquals("Bergen, NO", text(search.getWindow().getDecorView(), R.id.search_location_textview));
        assertEquals("Storm Ingrid closes Bergen harbour", text(list.getChildAt(0), R.id.article_header_textview));

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) search.findViewById(R.id.swipe_refresh_layout);
        // The indicator is set by hand and onRefresh is called directly, so the wait passes only
        // once the reload turns the indicator off.
        swipe.setRefreshing(true);
        search.onRefresh();
        waitUntil("the reload", new Callable<Boolean>() {
            @Override public Boolean call() {
                return !swipe.isRefreshing();
            }
        });

        shadowOf(search).clickMenuItem(R.id.menu_share_search);
        Intent share = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is share_search_text filled with the query, the country name and the
        // country code.
        assertEquals(mApp.getString(R.string.share_search_text, "storm", "Norway", "no"),
                share.getStringExtra(Intent.EXTRA_TEXT));

        list.getChildAt(0).performClick();
        assertEquals(ArticleDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyResultsOfferWorldwideOrTheFilters() {
        // A search by place name that finds nothing shows the error view; its action opens a new
        // SearchActivity for the same query at a WORLD location.
        SearchActivity byName = start(new SearchIntent(mApp, SearchIntent.Type.LOCATION)
                .withLocationSearch("Oslo").withQuery("storm"));
        clickErrorAction(byName, "Oslo, NO");
        Intent worldwide = shadowOf(byName).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), worldwide.getComponent().getClassName());
        assertEquals("storm", SearchIntent.getQuery(worldwide));
        assertEquals(TordatorLocation.Type.WORLD, SearchIntent.getLocation(worldwide).getType());

        // A NEWS search at ORIGIN that finds nothing also shows the error view, labelled Bergen,
        // NO, but its action starts FilterActivity for a result.
        SearchActivity news = start(new SearchIntent(mApp, SearchIntent.Type.NEWS)
                .withLocation(TordatorLocation.ORIGIN).withQuery("no such words"));
        clickErrorAction(news, "Bergen, NO");
        assertEquals(FilterActivity.class.getName(),
                shadowOf(news).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Waits for the error view, checks the location label, then clicks the action; the caller
     * reads the started intent from the shadow.
     */
    private void clickErrorAction(final Activity search, String location) {
        waitUntil("the error", new Callable<Boolean>() {
            @Override public Boolean call() {
                return search.findViewById(R.id.view_error_layout).isShown();
            }
        });
        assertEquals(location, text(search.getWindow().getDecorView(), R.id.search_location_textview));
        search.findViewById(R.id.view_error_action_textview).performClick();
    }

    /**
     * Reads the titles from the adapter rather than from the drawn rows, so the list keeps the
     * adapter's order and includes rows off screen.
     */
    private static List<String> results(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.persistentsearch_results);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((SearchResult) list.getAdapter().getItem(i)).title);
        }
        return titles;
    }
}
