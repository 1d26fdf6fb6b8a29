package com.tordator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.tordator.adapter.CollapsiblePagerAdapter;
import com.tordator.app.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The start command (README): runs the manifest's launcher intent under Robolectric against the
 * stub servers, waits for the home screen to load, prints what it shows and writes a screenshot
 * to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        final HomeActivity home = start(launch);
        final Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        final ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        waitUntil("the first cards", new Callable<Boolean>() {
            @Override public Boolean call() {
                return toolbar.getTitle() != null && currentList(pager).getChildCount() > 1;
            }
        });
        waitUntil("the pictures", new Callable<Boolean>() {
            @Override public Boolean call() {
                View progress = currentList(pager).getChildAt(0).findViewById(R.id.progressbar);
                return progress == null || progress.getVisibility() != View.VISIBLE;
            }
        });

        // Lets Picasso's fade-in finish before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Toolbar title: " + toolbar.getTitle());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("Tab " + i + ": " + pager.getAdapter().getPageTitle(i));
        }
        RecyclerView list = currentList(pager);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView header = (TextView) list.getChildAt(i).findViewById(R.id.article_header_textview);
            TextView publication = (TextView) list.getChildAt(i).findViewById(R.id.article_publication_textview);
            TextView time = (TextView) list.getChildAt(i).findViewById(R.id.article_time_textview);
            System.out.println("Card: " + header.getText() + " | " + publication.getText() + " | " + time.getText());
        }

        View root = home.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    private static RecyclerView currentList(ViewPager pager) {
        CollapsiblePagerAdapter pages = (CollapsiblePagerAdapter) pager.getAdapter();
        return (RecyclerView) pages.getItemAt(pager.getCurrentItem()).getView().findViewById(R.id.recyclerview);
    }
}
