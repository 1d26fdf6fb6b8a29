/*
 * Drives a collapsing header made of a toolbar above a tab strip, over a ViewPager whose pages
 * hold recycler views. While a finger drags, onScrollChanged moves the header between 0 and minus
 * the toolbar height and sets the pager container's top padding to match. On finger up or cancel,
 * onUpOrCancelMotionEvent reads the current page's scroll position and snaps the header fully
 * shown or hidden with a 200 ms animation. It then records the chosen offset in the adapter and,
 * when hiding, scrolls the other live pages to match. The scroll direction, the drag's base
 * scrollY and the recent header positions persist between callbacks and are reset at each gesture
 * end.
 */
package com.tordator.view;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.common.collect.Lists;
import com.tordator.R;
import com.tordator.adapter.CollapsiblePagerAdapter;

import java.util.List;

/**
 * Uses functionality from <code>ObservableScrollViewCallbacks</code> so we can perform collapsible
 * toolbar behavior.
 * <p/>
 * The current adapter fragment is checked for a <code>Scrollable</code> nested view. If any, the
 * fragments are informed of the Activity's toolbar state in order to adjust themselves
 * accurately.
 */
public class CollapsibleViewCallback implements ObservableScrollViewCallbacks {

    /**
     * workaroundHeaderJumpWhenSlowScrollUp needs more than ONE recorded point, and acts only once
     * more than MAX_POINTS are stored.
     */
    private static final int ONE = 1;
    private static final int MAX_POINTS = 3;
    /**
     * Id of the Scrollable list looked up inside each page's root view.
     */
    private static final int RECYCLER_VIEW_ID = R.id.recyclerview;
    @InjectView(R.id.header)
    View mHeader;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.container)
    FrameLayout mPagerContainer;
    @InjectView(R.id.viewpager)
    ViewPager mPager;
    @InjectView(R.id.viewpager_tabs)
    PagerSlidingTabStrip mViewPagerTabs;
    private final CollapsiblePagerAdapter mAdapter;
    /**
     * Direction of the last finished gesture; it is written at up or cancel and read during the
     * next drag.
     */
    private ScrollState mScrollState = ScrollState.STOP;
    /**
     * Header translations computed during the current drag, oldest first; replaced with an empty
     * list at every gesture end.
     */
    private List<Float> mHeaderYs = Lists.newArrayList();
    /**
     * Last computed header offset. It is held at -toolbarHeight after an UP gesture that left the
     * header fully hidden.
     */
    private float mHeaderTranslationY;
    /**
     * scrollY at which the current drag started moving the header; header offset is measured
     * relative to it.
     */
    private int mBaseTranslationY;

    /**
     * Injects the view fields from the activity's layout, so the activity's content view must
     * already contain all five ids.
     */
    public CollapsibleViewCallback(Activity context,
        CollapsiblePagerAdapter adapter) {
        ButterKnife.inject(this, context);
        mAdapter = adapter;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Only finger-driven scroll moves the header here; scroll after release is left to the
        // snap logic.
        if (dragging) {
            final int toolbarHeight = mToolbar.getHeight();
            final int tabbarHeight = mViewPagerTabs.getHeight();
            final float currentHeaderTranslationY = mHeader.getTranslationY();
            if (firstScroll) {
                // Rebase only when the header is not already fully hidden; otherwise the base
                // stays 0 from the last reset.
                if (-toolbarHeight < currentHeaderTranslationY) {
                    mBaseTranslationY = scrollY;
                }
            }

            // Offset is the negated distance scrolled since the base, clamped to [-toolbarHeight,
            // 0]. With toolbar 56 and base 100: scrollY 130 gives -30, scrollY 200 gives -100
            // clamped to -56, and scrollY 80 gives 20 clamped to 0.
            float headerTranslationY =
                ScrollUtils.getFloat(-(scrollY - mBaseTranslationY), -toolbarHeight, 0);
            // After an UP gesture ended fully hidden, keep the header pinned instead of using the
            // recomputed value.
            if (mScrollState == ScrollState.UP && mHeaderTranslationY == -toolbarHeight) {
                headerTranslationY = mHeaderTranslationY;
            }
            else {
                mHeaderTranslationY = headerTranslationY;
            }
            headerTranslationY =
                workaroundHeaderJumpWhenSlowScrollUp(toolbarHeight, headerTranslationY);

            // Will be done by ViewPropertyAnimator if toolbar is animated
            mHeader.animate().cancel();
            mHeader.setTranslationY(headerTranslationY);
            // Padding follows the header's visible bottom edge but never drops below the tab strip
            // height. With toolbar 56, tabs 48 and offset -20, the result is max(36, 48) = 48.
            final float continerPadding =
                Math.max(toolbarHeight + headerTranslationY, tabbarHeight);

            setContainerPaddingTop(Math.round(continerPadding));
        }
    }

    /**
     * Appends the new offset and, on a slow drag, keeps it from stepping back toward zero. The
     * returned value is the one applied to the header.
     */
    private float workaroundHeaderJumpWhenSlowScrollUp(float toolbarHeight,
        float headerTranslationY) {
        mHeaderYs.add(headerTranslationY);
        int size = mHeaderYs.size();
        if (size > ONE) {
            if (size > MAX_POINTS) {
                // A drag counts as slow when no step between consecutive recorded offsets reaches
                // 15% of the toolbar height, e.g. 8.4 for a toolbar of 56.
                float slowScrollThreshold = toolbarHeight * 0.15F;
                float max = 0F;
                float prev = mHeaderYs.get(0);
                float current = prev;
                for (int i = 1; i < size; i++) {
                    prev = current;
                    current = mHeaderYs.get(i);
                    float diff = Math.abs(current - prev);
                    max = Math.max(max, diff);
                }
                boolean isSlowScroll = max < slowScrollThreshold;

                int last = size - 1;
                int secondlast = size - 2;
                float y = mHeaderYs.get(secondlast);
                // With recorded values -30, -29, -28, -30 and a new -25, the largest step is 5,
                // under 8.4. Since |-30| > |-25|, the new value becomes -31, clamped to [-56, 0].
                // A previous value of 0 never passes this check.
                if (isSlowScroll && Math.abs(y) > Math.abs(headerTranslationY)) {
                    // Fix offset
                    float fixedHeaderTranslationY = y + Math.signum(y);
                    headerTranslationY =
                        ScrollUtils.getFloat(fixedHeaderTranslationY, -toolbarHeight, 0);
                    // The adjusted value replaces the raw one, so the next comparison starts from
                    // it.
                    mHeaderYs.set(last, headerTranslationY);
                }
            }
        }
        return headerTranslationY;
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // A fresh list keeps smoothing from comparing points across separate drags.
        mHeaderYs = Lists.newArrayList();
        mScrollState = scrollState;
        // Zeroing the base makes the next drag rebase at its first scroll event unless the header
        // is fully hidden.
        mBaseTranslationY = 0;
        Fragment currentFragment = getCurrentFragment();
        // The page fragment, or its view, may not exist yet or may have been destroyed; in either
        // case the header is left as is.
        if (currentFragment != null) {
            View view = currentFragment.getView();
            if (view != null) {
                adjustToolbar(scrollState, view);
            }
        }
    }

    private Fragment getCurrentFragment() {
        return mAdapter.getItemAt(mPager.getCurrentItem());
    }

    /**
     * DOWN always shows the header. UP hides it only if the list has scrolled at least one toolbar
     * height; with toolbar 56 and scrollY 40, it shows instead. Any other state shows a half-moved
     * header, or re-propagates a settled one.
     */
    private void adjustToolbar(ScrollState scrollState, View view) {
        int toolbarHeight = mToolbar.getHeight();
        final Scrollable scrollView =
            (Scrollable) view.findViewById(RECYCLER_VIEW_ID);
        // Pages without a Scrollable at that id leave the header untouched.
        if (scrollView != null) {
            int scrollY = scrollView.getCurrentScrollY();
            if (scrollState == ScrollState.DOWN) {
                showToolbar();
            }
            else if (scrollState == ScrollState.UP) {
                if (toolbarHeight <= scrollY) {
                    hideToolbar();
                }
                else {
                    showToolbar();
                }
            }
            else {
                // Even if onScrollChanged occurs without scrollY changing, toolbar should be
                // adjusted
                if (!isToolbarShown() && !isToolbarHidden()) {
                    // Toolbar is moving but doesn't know which to move:
                    // you can change this to hideToolbar()
                    showToolbar();
                }
                else {
                    // Toolbar moves should be synced with ViewPager
                    propagateToolbarState(isToolbarShown());
                }
            }
        }
    }

    /**
     * Records the offset in the adapter for pages not yet created, then applies it to every live
     * page except the current one.
     */
    private void propagateToolbarState(boolean isShown) {
        final int toolbarHeight = mToolbar.getHeight();

        // Set scrollY for the fragments that are not created yet
        mAdapter.setScrollY(isShown ? 0 : toolbarHeight);

        // Set scrollY for the active fragments
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Skip current item
            if (i == mPager.getCurrentItem()) {
                continue;
            }

            // Skip destroyed or not created item
            Fragment f = mAdapter.getItemAt(i);
            if (f == null) {
                continue;
            }

            View view = f.getView();
            if (view == null) {
                continue;
            }

            propagateToolbarState(isShown, view, toolbarHeight);
        }
    }

    /**
     * Only the hidden case changes a list: one scrolled less than the toolbar height is moved to
     * exactly that height.
     */
    private void propagateToolbarState(boolean isShown, View view, int toolbarHeight) {
        Scrollable scrollView = (Scrollable) view.findViewById(RECYCLER_VIEW_ID);
        if (scrollView != null) {
            if (isShown) {
                if (0 < scrollView.getCurrentScrollY()) {
                }
            }
            else {
                // Scroll down (to hide padding)
                if (scrollView.getCurrentScrollY() < toolbarHeight) {
                    scrollView.scrollVerticallyTo(toolbarHeight);
                }
            }
        }
    }

    /**
     * Both checks compare the float offset exactly, so a header partway between the two ends
     * counts as neither shown nor hidden.
     */
    private boolean isToolbarShown() {
        return mHeader.getTranslationY() == 0;
    }

    private boolean isToolbarHidden() {
        return mHeader.getTranslationY() == -mToolbar.getHeight();
    }

    /**
     * Animates only if the header is not already at 0. The padding jumps to the full toolbar
     * height at once rather than animating.
     */
    private void showToolbar() {
        float headerTranslationY = mHeader.getTranslationY();
        if (headerTranslationY != 0) {
            mHeader.animate().cancel();
            mHeader.animate().translationY(0).setDuration(200).start();
        }
        setContainerPaddingTop(mToolbar.getHeight());
        propagateToolbarState(true);
    }

    private void hideToolbar() {
        float headerTranslationY = mHeader.getTranslationY();
        int toolbarHeight = mToolbar.getHeight();
        if (headerTranslationY != -toolbarHeight) {
            // Recording the hidden offset lets the next UP drag keep the header pinned.
            mHeaderTranslationY = -toolbarHeight;
            mHeader.animate().cancel();
            mHeader.animate().translationY(-toolbarHeight).setDuration(200).start();
        }
        // When hidden, the container keeps only the tab strip's height as top padding.
        setContainerPaddingTop(mViewPagerTabs.getHeight());
        propagateToolbarState(false);
    }

    /**
     * Changes only the top padding and keeps the current left, right and bottom values.
     */
    private void setContainerPaddingTop(final int height) {
        int paddingLeft = mPagerContainer.getPaddingLeft();
        int paddingRight = mPagerContainer.getPaddingRight();
        int paddingBottom = mPagerContainer.getPaddingBottom();
        mPagerContainer.setPadding(paddingLeft, height, paddingRight, paddingBottom);
    }
}
