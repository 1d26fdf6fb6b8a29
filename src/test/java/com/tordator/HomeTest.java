/*
 * Tests the home screen. It covers the three tabs and the collapsing header, choosing a tab
 * through HomeIntent, and the toolbar's location from either the IP lookup or a device fix turned
 * into an address by a shadowed Geocoder. It also covers the navigation drawer and the order in
 * which back closes the drawer, then the search box, then the screen. Tests start through
 * AppTest's startHome or start, drive views directly and poll with waitUntil, which turns the main
 * looper so background work can land. OsloGeocoder applies only to the test that names it in
 * @Config.
 */
package com.tordator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.tordator.app.AboutActivity;
import com.tordator.app.FeedbackActivity;
import com.tordator.app.HomeActivity;
import com.tordator.app.NotificationActivity;
import com.tordator.intent.HomeIntent;
import com.tordator.widget.TordatorSearchBox;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class HomeTest extends AppTest {

    @Test
    public void launcherOpensThreeTabsAndTheHeaderFollowsTheList() {
        HomeActivity home = startHome();
        final ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Top Stories", pager.getAdapter().getPageTitle(0));
        assertEquals("Latest News", pager.getAdapter().getPageTitle(1));
        assertEquals("Trends", pager.getAdapter().getPageTitle(2));
        assertEquals(0, pager.getCurrentItem());

        final View header = home.findViewById(R.id.header);
        // The header is expected to hide by exactly this height, so the height is read after the
        // layout has run.
        final int toolbarHeight = home.findViewById(R.id.toolbar).getHeight();
        final RecyclerView list = pageList(pager, 0);
        waitUntil("the top stories", new Callable<Boolean>() {
            @Override public Boolean call() {
                return list.getChildCount() > 1;
            }
        });
        // The list is scrolled by hand, three toolbar heights down, and the end of the gesture is
        // then reported straight to the activity with its direction.
        list.scrollBy(0, 3 * toolbarHeight);
        home.onUpOrCancelMotionEvent(ScrollState.UP);
        waitUntil("the header to hide", new Callable<Boolean>() {
            @Override public Boolean call() {
                // The comparison is exact, so the wait lasts until the header's move has fully
                // settled at minus the toolbar height.
                return header.getTranslationY() == -toolbarHeight;
            }
        });
        // Reporting the gesture end as DOWN brings the header back to a translation of zero.
        home.onUpOrCancelMotionEvent(ScrollState.DOWN);
        waitUntil("the header to show", new Callable<Boolean>() {
            @Override public Boolean call() {
                return header.getTranslationY() == 0;
            }
        });
    }

    @Test
    public void showLatestNewsOpensThatTab() {
        // start does not wait for a location the way startHome does; the tab index is set as soon
        // as the screen is created.
        HomeActivity home = start(new HomeIntent(mApp).showLatestNews());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void ipLocationReachesTheToolbarAndTheTabs() {
        HomeActivity home = startHome();
        // startHome has already waited for a title, so the city and country code can be checked at
        // once.
        assertEquals("Bergen, NO", String.valueOf(((Toolbar) home.findViewById(R.id.toolbar)).getTitle()));
        // Bergen's bounds hold the Bergen Posten's articles only.
        final ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        // The page switches to Latest News, and the wait checks that its first card comes from the
        // publication inside Bergen's bounds.
        pager.setCurrentItem(1);
        waitUntil("Bergen's latest news", new Callable<Boolean>() {
            @Override public Boolean call() {
                return "Bergen Posten".equals(firstCardText(pager, 1, R.id.article_publication_textview));
            }
        });
    }

    @Test
    @Config(shadows = OsloGeocoder.class)
    public void playServicesLocationGoesThroughTheGeocoder() {
        // Registers a package under this name with the shadow package manager, so the app finds it
        // installed when it checks.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(mApp.getPackageManager()).installPackage(playServices);
        // The fix is a GPS location near the given coordinates, stamped with the current time and
        // set as the last known location of an enabled provider.
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(59.91);
        device.setLongitude(10.75);
        device.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, device);

        HomeActivity home = startHome();
        final Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        // startHome returns once any title is set, so the test keeps waiting for the geocoded one.
        waitUntil("Oslo", new Callable<Boolean>() {
            @Override public Boolean call() {
                return "Oslo, NO".equals(String.valueOf(toolbar.getTitle()));
            }
        });
    }

    /**
     * The device's geocoder, which knows one place.
     */
    @Implements(Geocoder.class)
    public static class OsloGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available; Geocoder.isPresent is how the platform tells
            // whether one exists.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setCountryCode("NO");
            address.setCountryName("Norway");
            address.setLocality("Oslo");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void drawerOpensScreensAndBackClosesDrawerThenSearchThenLeaves() {
        HomeActivity home = startHome();
        final DrawerLayout drawer = find(home.getWindow().getDecorView(), DrawerLayout.class);
        // The two arrays run in parallel: item i is expected to start screen i.
        int[] items = { R.string.about, R.string.give_feedback, R.string.drawer_item_notification };
        Class<?>[] screens = { AboutActivity.class, FeedbackActivity.class, NotificationActivity.class };
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened again before each click, and the wait only ends once it reports
            // itself open.
            openDrawer(drawer);
            // The drawer's second child is the sliding menu.
            clickDrawerItem(find(drawer.getChildAt(1), ListView.class), mApp.getString(items[i]));
            // Only the started intent's class is checked; those screens are never created.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // The drawer and the search box are both open here, so the back presses below can show
        // which one closes first.
        openDrawer(drawer);
        shadowOf(home).clickMenuItem(R.id.menu_search_text);
        TordatorSearchBox searchBox = (TordatorSearchBox) home.findViewById(R.id.search_tordator_searchbox);
        assertTrue(searchBox.isSearchOpen());
        // The first back closes only the drawer, and the wait steps its closing animation the same
        // way openDrawer does.
        home.onBackPressed();
        waitUntil("the drawer to close", new Callable<Boolean>() {
            @Override public Boolean call() {
                drawer.computeScroll();
                return !drawer.isDrawerOpen(GravityCompat.START);
            }
        });
        assertTrue(searchBox.isSearchOpen());
        // The second back closes the search box but leaves the screen running; only the third
        // finishes it.
        home.onBackPressed();
        assertFalse(searchBox.isSearchOpen());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private void openDrawer(final DrawerLayout drawer) {
        drawer.openDrawer(GravityCompat.START);
        waitUntil("the drawer to open", new Callable<Boolean>() {
            @Override public Boolean call() {
                // Robolectric draws no frames, so the test takes the drawer's animation steps.
                drawer.computeScroll();
                return drawer.isDrawerOpen(GravityCompat.START);
            }
        });
    }

    /**
     * Finds the row whose first TextView, depth first, matches the name. It adds
     * firstVisiblePosition because child indexes count only the rows on screen, and the click
     * needs the adapter position.
     */
    private static void clickDrawerItem(ListView list, String name) {

        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = find(list.getChildAt(i), TextView.class);
            if (label != null && name.contentEquals(label.getText())) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                return;
            }
        }
        throw new AssertionError("No drawer item " + name);
    }
}
