package com.tordator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.squareup.picasso.Picasso;
import com.tordator.adapter.CollapsiblePagerAdapter;
import com.tordator.app.HomeActivity;
import com.tordator.service.OfflineService;
import com.tordator.service.TordatorApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The host's part for a run under Robolectric: the stub servers are up, the RoboSpice services
 * answer bindService (Robolectric connects a binding only to a registered binder), and the
 * main looper turns while a test waits for background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final long TIMEOUT_MILLIS = 20000;

    protected Application mApp;
    private final List<ActivityController<?>> mLaunched = new ArrayList<ActivityController<?>>();

    @Before
    public void startHost() {
        StubServer.ensureStarted();
        mApp = RuntimeEnvironment.getApplication();
        bind(TordatorApiService.class);
        bind(OfflineService.class);
        // AppCompat's TintResources loads drawable classes through the system class loader, which
        // under Robolectric isn't the platform's: a ProgressBar made on the application's
        // resources first leaves the platform's progress drawable class in the inflater's cache.
        new ProgressBar(mApp);
    }

    /**
     * Stops the screens, as leaving them would, so that no answer still on its way reaches them
     * once the next test has begun.
     */
    @After
    public void stopScreens() {
        for (ActivityController<?> controller : mLaunched) {
            controller.pause().stop();
        }
    }

    /**
     * Statics outlive the application that Robolectric made for this test, unlike a process:
     * Picasso's singleton (the next test's TordatorApp sets its own), ButterKnife's click
     * debouncing, which a click at the end of a test leaves off, and the home screen's interstitial,
     * which a process that never showed the home screen lacks.
     */
    @After
    public void resetStatics() throws Exception {
        setStatic(Picasso.class, "singleton", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        HomeActivity.mInterstitialAd = null;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private void bind(Class<? extends Service> type) {
        Service service = Robolectric.buildService(type).create().get();
        Intent intent = new Intent(mApp, type);
        shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(mApp, type), service.onBind(intent));
    }

    /**
     * Starts the activity that the intent names, as the system would.
     */
    protected <T extends Activity> T start(Intent intent) {
        return this.<T>launch(intent).get();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            mLaunched.add(controller);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the home screen from the launcher and waits until it shows the resolved location.
     */
    protected HomeActivity startHome() {
        return launchHome().get();
    }

    protected ActivityController<HomeActivity> launchHome() {
        ActivityController<HomeActivity> controller = launch(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()));
        final HomeActivity home = controller.get();
        final Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        waitUntil("the location", new Callable<Boolean>() {
            @Override public Boolean call() {
                return toolbar.getTitle() != null;
            }
        });
        return controller;
    }

    /**
     * Opens the search box from the menu item, types the text and submits it.
     */
    protected void search(Activity activity, int menuItemId, String text) {
        shadowOf(activity).clickMenuItem(menuItemId);
        // The user takes a moment to type; the box loads the history meanwhile.
        pause(300);
        EditText input = (EditText) activity.findViewById(R.id.search);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * A page of the home screen, and its list.
     */
    protected static View pageView(ViewPager pager, int page) {
        return ((CollapsiblePagerAdapter) pager.getAdapter()).getItemAt(page).getView();
    }

    protected static RecyclerView pageList(ViewPager pager, int page) {
        return (RecyclerView) pageView(pager, page).findViewById(R.id.recyclerview);
    }

    /**
     * The text of a view in the tree, and of a view in the first card of a home page.
     */
    protected static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    protected static String firstCardText(ViewPager pager, int page, int textViewId) {
        RecyclerView list = pageList(pager, page);
        return list.getChildCount() == 0 ? null : text(list.getChildAt(0), textViewId);
    }

    /**
     * The first view of the type in the tree, depth first.
     */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lets the main looper and its clock run for a while.
     */
    protected void pause(long millis) {
        final long end = System.currentTimeMillis() + millis;
        waitUntil("the pause", new Callable<Boolean>() {
            @Override public Boolean call() {
                return System.currentTimeMillis() >= end;
            }
        });
    }

    /**
     * Lets the main looper and its clock run until the condition holds.
     */
    protected void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("Timed out waiting for " + what);
                }
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
