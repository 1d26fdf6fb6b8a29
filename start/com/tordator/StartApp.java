/*
 * Starts the home screen as the tests do, then waits in two steps: first for the first tab's list
 * to hold more than one card, then for the first card to show its publication and hide its
 * progress bar. It then lets the main looper run one more second, prints the toolbar title, every
 * tab title and the laid-out cards, and draws the decor view into a bitmap for the PNG.
 */
package com.tordator;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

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
        final HomeActivity home = startHome();
        final Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        final ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        waitUntil("the first cards", new Callable<Boolean>() {
            @Override public Boolean call() {
                return pageList(pager, 0).getChildCount() > 1;
            }
        });
        waitUntil("the publications and the first picture", new Callable<Boolean>() {
            @Override public Boolean call() {
                View first = pageList(pager, 0).getChildAt(0);
                TextView publication = (TextView) first.findViewById(R.id.article_publication_textview);
                // The progress bar is taken as the picture still loading, so this wait covers both
                // the publication text and the first picture.
                return publication.length() > 0 && first.findViewById(R.id.progressbar).getVisibility() != View.VISIBLE;
            }
        });

        // Lets Picasso's fade-in finish before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Toolbar title: " + toolbar.getTitle());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("Tab " + i + ": " + pager.getAdapter().getPageTitle(i));
        }
        RecyclerView list = pageList(pager, 0);
        // Only children the RecyclerView has laid out are printed, so cards off screen are left
        // out.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView header = (TextView) list.getChildAt(i).findViewById(R.id.article_header_textview);
            TextView publication = (TextView) list.getChildAt(i).findViewById(R.id.article_publication_textview);
            TextView time = (TextView) list.getChildAt(i).findViewById(R.id.article_time_textview);
            System.out.println("Card: " + header.getText() + " | " + publication.getText() + " | " + time.getText());
        }

        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's size, set by the w360dp-h640dp-xhdpi qualifiers, and
        // NATIVE graphics mode lets draw put real pixels into it.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        // The target folder must already exist: FileOutputStream does not create it and throws if
        // it is missing.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}
