/*
 * Starts three screens under Robolectric and drives them as a user would. It checks the about
 * screen's version text, background picture and terms link, the feedback form's checks and its
 * delivery to StubServer, and the notification toggles with the strings they write to the default
 * SharedPreferences. Results that come later, such as a picture load or a post, are awaited with
 * waitUntil rather than asserted right after the action.
 */
package com.tordator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.tordator.app.AboutActivity;
import com.tordator.app.FeedbackActivity;
import com.tordator.app.NotificationActivity;
import com.tordator.intent.AboutIntent;
import com.tordator.intent.FeedbackIntent;
import com.tordator.intent.NotificationIntent;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

public class ScreensTest extends AppTest {

    @Test
    public void aboutShowsTheVersionAndThePictureAndOpensTheTerms() {
        AboutActivity about = start(new AboutIntent(mApp));
        assertEquals("Version 0.4.2.0 ZTE", text(about.getWindow().getDecorView(), R.id.about_app_version_textview));
        final ImageView background = (ImageView) about.findViewById(R.id.about_background_imageview);
        // The picture arrives after the screen has started, so its drawable is waited for rather
        // than checked at once.
        waitUntil("the background picture", new Callable<Boolean>() {
            @Override public Boolean call() {
                return background.getDrawable() != null;
            }
        });
        about.findViewById(R.id.about_terms_and_conditions_textview).performClick();
        // Under Robolectric the click opens no browser; the shadow records the started intent, and
        // that intent is read back here.
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(mApp.getString(R.string.tordator_terms_and_conditions_url), terms.getDataString());
    }

    @Test
    public void feedbackIsSentOnlyWhenValid() {
        // The count before starting is the baseline, so feedback received earlier does not affect
        // the checks.
        int before = StubServer.receivedFeedback().size();
        FeedbackActivity feedback = start(new FeedbackIntent(mApp));
        MaterialEditText message = (MaterialEditText) feedback.findViewById(R.id.feedback_message_textview);
        MaterialEditText email = (MaterialEditText) feedback.findViewById(R.id.feedback_email_textview);

        // The first send has an empty message, so the error is expected on the message field.
        shadowOf(feedback).clickMenuItem(R.id.menu_give_feedback);
        assertEquals(mApp.getString(R.string.please_write_your_feedback_here), String.valueOf(message.getError()));
        message.setText("The trends tab is great");
        // An address with nothing after the @ keeps the screen open with an error on the email
        // field.
        email.setText("reader@");
        shadowOf(feedback).clickMenuItem(R.id.menu_give_feedback);
        assertEquals(mApp.getString(R.string.invalid_email_address), String.valueOf(email.getError()));
        assertFalse(feedback.isFinishing());
        // The pause gives a post, had one been sent, time to reach StubServer, so an unchanged
        // count shows that none was.
        pause(500);
        assertEquals(before, StubServer.receivedFeedback().size());

        email.setText("reader@example.com");
        shadowOf(feedback).clickMenuItem(R.id.menu_give_feedback);
        // A valid form finishes the activity at once, while the post reaches StubServer later and
        // is waited for by its count.
        assertTrue(feedback.isFinishing());
        final int expected = before + 1;
        waitUntil("the feedback to arrive", new Callable<Boolean>() {
            @Override public Boolean call() {
                return StubServer.receivedFeedback().size() == expected;
            }
        });
        List<Map<String, String>> received = StubServer.receivedFeedback();
        Map<String, String> last = received.get(received.size() - 1);
        // The sent comment is the typed message, a blank line, then a trailer naming Tordator and
        // the app version; only that prefix is checked.
        assertTrue(last.get("comment").startsWith("The trends tab is great\n\nFeedback from Tordator/0.4.2.0 ZTE"));
        assertEquals("reader@example.com", last.get("email"));
    }

    @Test
    public void notificationSettingsKeepOneSlotOn() {
        NotificationActivity settings = start(new NotificationIntent(mApp));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mApp);
        ToggleButton alerts = (ToggleButton) settings.findViewById(R.id.alerts_tb);
        ToggleButton morning = (ToggleButton) settings.findViewById(R.id.early_morning_rb);
        ToggleButton noon = (ToggleButton) settings.findViewById(R.id.noon_rb);
        ToggleButton evening = (ToggleButton) settings.findViewById(R.id.evening_rb);
        assertTrue(alerts.isChecked() && morning.isChecked() && noon.isChecked() && evening.isChecked());

        noon.performClick();
        evening.performClick();
        // Slots are stored as the strings true and false, not as booleans.
        assertEquals("false", prefs.getString("noon_alarm", null));
        assertEquals("false", prefs.getString("evening_alarm", null));
        // The last slot that is on stays on.
        morning.performClick();
        assertTrue(morning.isChecked());
        assertEquals("true", prefs.getString("early_morning_alarm", "true"));

        // Turning alerts off writes false for the alert and for the slot, and leaves the slot
        // toggles unclickable.
        alerts.performClick();
        assertEquals("false", prefs.getString("isAlertActive", null));
        assertEquals("false", prefs.getString("early_morning_alarm", null));
        assertFalse(morning.isClickable());
        // Turning alerts back on checks all three slots again; evening is written as true even
        // though it was switched off earlier.
        alerts.performClick();
        assertEquals("true", prefs.getString("isAlertActive", null));
        assertTrue(morning.isChecked() && noon.isChecked() && evening.isChecked());
        assertEquals("true", prefs.getString("evening_alarm", null));
    }
}
