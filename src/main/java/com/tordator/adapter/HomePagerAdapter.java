package com.tordator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.google.common.primitives.Ints;
import com.tordator.R;
import com.tordator.analytics.GA;
import com.tordator.app.TordatorActivity;
import com.tordator.fragment.LatestNewsFragment;
import com.tordator.fragment.TopStoriesFragment;
import com.tordator.fragment.TrendsFragment;

/**
 * The home screen's three tabs. Each page is known by its title's string resource id.
 */
public class HomePagerAdapter extends CollapsiblePagerAdapter {

    private static final int[] TITLES = { R.string.top_stories, R.string.latest_news, R.string.trends };

    private final FragmentActivity mActivity;

    public HomePagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
        mActivity = activity;
    }

    @Override
    protected Fragment createPage(int position) {
        switch (TITLES[position]) {
            case R.string.top_stories:
                return new TopStoriesFragment();
            case R.string.latest_news:
                return new LatestNewsFragment();
            default:
                return new TrendsFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mActivity.getString(TITLES[position]);
    }

    /**
     * Selects the page titled titleResId; an unknown title leaves the pager where it is.
     */
    public void showTab(ViewPager pager, int titleResId) {
        int position = Ints.indexOf(TITLES, titleResId);
        if (position >= 0) {
            pager.setCurrentItem(position);
        }
    }

    /**
     * Reports the page the pager shows.
     */
    public void track(ViewPager pager) {
        GA ga = ((TordatorActivity) mActivity).getGA();
        switch (TITLES[pager.getCurrentItem()]) {
            case R.string.top_stories:
                ga.trackTopStories();
                break;
            case R.string.latest_news:
                ga.trackLatestNews();
                break;
            default:
                ga.trackTrends();
                break;
        }
    }

    /**
     * The filter screen narrows Latest News and Trends, so their pages show the FAB.
     */
    public boolean hasFab(int position) {
        return TITLES[position] != R.string.top_stories;
    }
}
