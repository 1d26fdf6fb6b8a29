/*
 * Base pager adapter for pages that should start scrolled once the header has collapsed.
 * Subclasses build pages in createPage, and createItem adds the initial position argument when
 * needed.
 */
package com.tordator.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.tordator.fragment.RecyclerViewFragment;

public abstract class CollapsiblePagerAdapter extends CacheFragmentStatePagerAdapter {
    private int mScrollY;

    public CollapsiblePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Read only when a page is created, so it must be set before pages are built to affect them.
     */
    public void setScrollY(int scrollY) {
        mScrollY = scrollY;
    }

    @Override protected final Fragment createItem(int position) {
        Fragment page = createPage(position);
        // Any positive scroll stores 1 as EXTRA_INITIAL_POSITION, and creates the arguments Bundle
        // first if the page has none.
        if (mScrollY > 0) {
            Bundle args = page.getArguments();
            if (args == null) {
                page.setArguments(args = new Bundle());
            }
            args.putInt(RecyclerViewFragment.EXTRA_INITIAL_POSITION, 1);
        }
        return page;
    }

    abstract protected Fragment createPage(int position);
}
