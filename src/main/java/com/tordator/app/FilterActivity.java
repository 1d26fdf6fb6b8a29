/*
 * Shows the two filter pages in a ViewPager under a tab strip. Each page is a RecyclerView built
 * on demand around one of two adapters made once in onCreate, and the toggles write preferences
 * themselves, so nothing is collected on exit. The result is fixed before the user acts, and an
 * intent flag read through FilterIntent can open the Languages page first.
 */
package com.tordator.app;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.tordator.R;
import com.tordator.adapter.FilterCategoriesAdapter;
import com.tordator.adapter.FilterLanguagesAdapter;
import com.tordator.intent.FilterIntent;

/**
 * The filters: a Topics page and a Languages page of toggles. Leaving it returns a result, on
 * which the caller reloads its lists.
 */
public class FilterActivity extends TordatorAnalyticsActivity {

    /**
     * Index-aligned with the adapters array in onCreate: Topics pairs with the categories adapter
     * and Languages with the languages adapter.
     */
    private static final int[] TITLES = { R.string.topics, R.string.languages };
    /**
     * The index of Languages in TITLES and of its adapter in the adapters array.
     */
    private static final int LANGUAGES_PAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Set up front so that every exit, the back key included, reports RESULT_OK whether or not
        // any toggle changed.
        setResult(RESULT_OK);

        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_clear);

        // Made once and reused whenever the pager rebuilds a page, so a page recreated after being
        // swiped away gets the same adapter.
        final RecyclerView.Adapter<?>[] adapters = {
                new FilterCategoriesAdapter(this), new FilterLanguagesAdapter() };
        ViewPager pager = ButterKnife.findById(this, R.id.viewpager);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() {
                return adapters.length;
            }

            @Override public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }

            // Pages are plain views, not fragments: each call makes a new RecyclerView, adds it to
            // the container and returns it as the page key, which isViewFromObject then matches by
            // identity.
            @Override public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView list = new RecyclerView(FilterActivity.this);
                list.setLayoutManager(new LinearLayoutManager(FilterActivity.this));
                list.setAdapter(adapters[position]);
                container.addView(list);
                return list;
            }

            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        PagerSlidingTabStrip tabs = ButterKnife.findById(this, R.id.viewpager_tabs);
        tabs.setViewPager(pager);
        // Moves to the second page only when the intent asks for Languages; otherwise the pager
        // opens on Topics.
        if (FilterIntent.shouldOpenLanguage(getIntent())) {
            pager.setCurrentItem(LANGUAGES_PAGE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button, shown with the clear icon, only closes the screen, and the result stays
        // RESULT_OK.
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // Because finish itself is overridden, the home button and the back key, which finishes
        // through Activity's default handling, both leave with this fade.
        overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out);
    }
}
