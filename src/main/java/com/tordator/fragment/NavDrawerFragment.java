/*
 * Ties a DrawerLayout owned by the activity to the support action bar's home button. create stores
 * the ids of the drawer layout and of its drawer container in the fragment arguments. onCreateView
 * looks both up in the activity, not in the fragment's own view, so the activity's layout must
 * already hold them. An ActionBarDrawerToggle then handles home-button presses and configuration
 * changes, and it refreshes the options menu when the drawer opens or closes. The host must be an
 * ActionBarActivity with a support action bar, because getActionBar casts to it.
 */
package com.tordator.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.tordator.R;

public class NavDrawerFragment extends TordatorFragment {

    /**
     * Argument keys are built on the shared EXTRA prefix. They are written only by create.
     */
    private static final String DRAWER_LAYOUT_ID = TordatorFragment.EXTRA + ".drawer.layout";
    private static final String DRAWER_CONTAINER_ID = TordatorFragment.EXTRA + ".drawer.container";

    private DrawerLayout mDrawerLayout;
    private View mDrawerContainer;
    private ActionBarDrawerToggle mDrawerToggle;

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this flag onOptionsItemSelected would not receive home-button presses for the
        // toggle.
        setHasOptionsMenu(true);
    }

    @Override protected int getFragmentLayout() {
        return R.layout.fragment_nav_drawer;
    }

    @Override
    protected void onCreateView(View root, Optional<Bundle> savedInstanceState) {
        Activity activity = getActivity();
        Bundle args = getArguments();
        // Find drawer elements
        mDrawerLayout = ButterKnife.findById(activity, args.getInt(DRAWER_LAYOUT_ID));
        // getInt yields 0 when a key is missing, so the fragment must be built through create with
        // ids present in the activity's layout.
        mDrawerContainer = ButterKnife.findById(activity, args.getInt(DRAWER_CONTAINER_ID));

        // Drawer custom shadow
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // Enable the home button in actionbar
        ActionBar actionBar = getActionBar();
        // The home button has to be enabled for the toggle's indicator to appear and take clicks.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Drawer toggle
        mDrawerToggle = new ActionBarDrawerToggle(activity, mDrawerLayout, R.string.empty, R.string.empty) {
            @Override public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Drawer callbacks can still arrive after the fragment is detached, when
                // getActivity() would be null.
                if (isAdded()) {
                    getActivity().supportInvalidateOptionsMenu();
                }
            }

            @Override public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (isAdded()) {
                    getActivity().supportInvalidateOptionsMenu();
                }
            }
        };
        // syncState is posted, not called directly, so it runs after the current view setup
        // finishes and the indicator matches the drawer's actual open state.
        mDrawerLayout.post(mDrawerToggleSyncStateAction);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    private ActionBar getActionBar() {
        return ((ActionBarActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Returns false before onCreateView has found the drawer.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mDrawerContainer);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes home presses by opening or closing the drawer; every other item
        // falls through to super.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    private final Runnable mDrawerToggleSyncStateAction = new Runnable() {
        @Override
        public void run() {
            // The runnable is created with the fragment, before the toggle exists, hence the null
            // check.
            if (mDrawerToggle != null) {
                mDrawerToggle.syncState();
            }
        }
    };

    /**
     * Puts both view ids in the arguments, where onCreateView reads them back.
     */
    public static NavDrawerFragment create(int drawerLayoutId, int drawerContainerId) {
        NavDrawerFragment fragment = new NavDrawerFragment();
        Bundle args = new Bundle();
        args.putInt(DRAWER_LAYOUT_ID, drawerLayoutId);
        args.putInt(DRAWER_CONTAINER_ID, drawerContainerId);
        fragment.setArguments(args);
        return fragment;
    }
}
