package com.tordator;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.tordator.app.HomeActivity;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void launcherIntentOpensHomeWithThreeTabs() {
        Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        final HomeActivity home = start(launch);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Top Stories", pager.getAdapter().getPageTitle(0));
        final Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        waitUntil("the location", new java.util.concurrent.Callable<Boolean>() {
            @Override public Boolean call() {
                return "Bergen, NO".equals(String.valueOf(toolbar.getTitle()));
            }
        });
    }
}
