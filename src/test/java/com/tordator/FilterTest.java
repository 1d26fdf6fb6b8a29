/*
 * Tests the filter flow. The home screen's floating button starts FilterActivity for a result, and
 * the toggles on its pages change what the home lists load once the result comes back. The first
 * test drives both lifecycles by hand through ActivityController: it pauses and stops home, runs
 * the filter screen, then restarts home, delivers the result and resumes it. The interceptor test
 * stores choices in SharedPreferences and captures the query parameters
 * TordatorApiRequestInterceptor adds, through a facade that records only addQueryParam.
 */
package com.tordator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.tordator.api.TordatorApiRequestInterceptor;
import com.tordator.app.FilterActivity;
import com.tordator.app.HomeActivity;
import com.tordator.intent.FilterIntent;
import com.tordator.model.Category;
import com.tordator.model.Language;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit.RequestInterceptor;

public class FilterTest extends AppTest {

    @Test
    public void filtersChosenFromTheFabNarrowTheReloadedLists() {
        ActivityController<HomeActivity> homeController = launchHome();
        HomeActivity home = homeController.get();
        final ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        // Latest News is loaded with more than one card first, so the single card expected after
        // filtering shows that the list really narrowed.
        pager.setCurrentItem(1);
        waitUntil("Bergen's latest news", new Callable<Boolean>() {
            @Override public Boolean call() {
                return pageList(pager, 1).getChildCount() > 1;
            }
        });

        home.findViewById(R.id.fab).performClick();
        // The recorded intent is kept and handed back to receiveResult later, which matches the
        // result to this request.
        ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // Home is paused and stopped before the filter screen starts, as it would be once covered
        // by another activity.
        homeController.pause().stop();

        FilterActivity filter = start(forResult.intent);
        ViewPager pages = (ViewPager) filter.findViewById(R.id.viewpager);
        toggle(pages, "Business & Finance");
        // toggle only searches the page that is current, so the pager must move to index 1 before
        // English can be found.
        pages.setCurrentItem(1);
        toggle(pages, "English");
        // Leaving with back is what sets RESULT_OK here; no explicit confirm is pressed.
        filter.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        homeController.restart();
        // The result carries null data, so the home screen has only the result code to act on.
        shadowOf(home).receiveResult(forResult.intent, shadowOf(filter).getResultCode(), null);
        homeController.resume();
        // Bergen's one English business article, its trend, and Norway's most popular of those.
        waitUntil("the filtered lists", new Callable<Boolean>() {
            @Override public Boolean call() {
                RecyclerView latest = pageList(pager, 1);
                RecyclerView trends = pageList(pager, 2);
                // The trends list needs exactly two children: the header row and the one trend
                // left after filtering.
                return latest.getChildCount() == 1
                        && "Seafood exporters worry about oil price slump".equals(firstCardText(pager, 1, R.id.article_header_textview))
                        && "State fund gains despite falling oil price".equals(firstCardText(pager, 0, R.id.article_header_textview))
                        && trends.getChildCount() == 2
                        && "Oil price".equals(text(trends.getChildAt(1), R.id.trend_label_textview));
            }
        });
    }

    @Test
    public void openLanguageOpensTheLanguagesPage() {
        FilterActivity filter = start(new FilterIntent(mApp).openLanguage());
        // openLanguage makes the filter screen open on index 1, the languages page, instead of the
        // first.
        assertEquals(1, ((ViewPager) filter.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void interceptorAddsTheChosenIdsInEnumOrder() {
        SharedPreferences prefs = mApp.getSharedPreferences("filters", Context.MODE_PRIVATE);
        TordatorApiRequestInterceptor interceptor = new TordatorApiRequestInterceptor(prefs);
        Map<String, String> params = intercept(interceptor);
        // With nothing stored, no parameter is added at all, not even an empty one.
        assertEquals(0, params.size());

        // The keys are put in a different order than expected. POLITICS is stored as false, so the
        // assertions below expect it left out and the true ids joined by commas: HEADLINES before
        // SPORTS, ENGLISH before GERMAN.
        prefs.edit().putBoolean(Category.SPORTS.getApiId(), true).putBoolean(Category.HEADLINES.getApiId(), true)
                .putBoolean(Category.POLITICS.getApiId(), false)
                .putBoolean(Language.GERMAN.getApiId(), true).putBoolean(Language.ENGLISH.getApiId(), true).commit();
        params = intercept(interceptor);
        assertEquals(Category.HEADLINES.getApiId() + "," + Category.SPORTS.getApiId(), params.get("topics"));
        assertEquals(Language.ENGLISH.getApiId() + "," + Language.GERMAN.getApiId(), params.get("languages"));
    }

    private static Map<String, String> intercept(TordatorApiRequestInterceptor interceptor) {
        // A repeated parameter name replaces the earlier value, so the map holds one entry per
        // name.
        final Map<String, String> params = new LinkedHashMap<String, String>();
        // Headers and path parameters are dropped; only query parameters reach the map.
        interceptor.intercept(new RequestInterceptor.RequestFacade() {
            @Override public void addHeader(String name, String value) { }
            @Override public void addPathParam(String name, String value) { }
            @Override public void addEncodedPathParam(String name, String value) { }
            @Override public void addQueryParam(String name, String value) {
                params.put(name, value);
            }
            @Override public void addEncodedQueryParam(String name, String value) { }
        });
        return params;
    }

    private static void toggle(ViewPager pages, String label) {
        // Takes the pager child at the current item's index and searches it depth first for its
        // first RecyclerView.
        RecyclerView list = find(pages.getChildAt(pages.getCurrentItem()), RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            CompoundButton toggle = (CompoundButton) list.getChildAt(i);
            // getText returns a CharSequence, so contentEquals compares the text itself rather
            // than an object.
            if (label.contentEquals(toggle.getText())) {
                toggle.performClick();
                return;
            }
        }
        // A missing label fails the test here instead of letting it go on with nothing toggled.
        throw new AssertionError("No toggle " + label);
    }
}
