package com.tordator.view;

import android.support.v4.view.ViewPager;

/**
 * A page change listener that does nothing, so callers override only the callbacks they need.
 */
public class EmptyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
