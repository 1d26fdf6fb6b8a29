/*
 * Shows a form for a feedback message and an optional email address. When the give-feedback menu
 * item is pressed, it validates both fields and posts the message with app and device details
 * through the injected web API. onCreate sets the layout, binds the views, then makes the toolbar
 * the action bar with a clear icon for Up. sendFeedback marks invalid fields with errors; only
 * when both pass does it send the request asynchronously and close the screen without waiting for
 * the reply. The overridden finish applies a fade animation when the screen closes.
 */
package com.tordator.app;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tordator.BuildConfig;
import com.tordator.R;
import com.tordator.api.TordatorWebApi;
import com.tordator.util.Logger;
import com.rengwuxian.materialedittext.MaterialEditText;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FeedbackActivity extends TordatorAnalyticsActivity {

    /**
     * Log tag used by both request callbacks.
     */
    private static final String TAG = FeedbackActivity.class.getSimpleName();

    /**
     * Package-private, so the injection adapter in this package can assign it directly;
     * sendFeedback needs it to be non-null.
     */
    @Inject
    TordatorWebApi mTordatorWebApi;

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.feedback_message_textview)
    MaterialEditText mMessageEditText;

    @InjectView(R.id.feedback_email_textview)
    MaterialEditText mEmailEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated; mToolbar is null before this line.
        ButterKnife.inject(this);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar installed on the line above, so it is not null
        // here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_clear);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.feedback, menu);
        // Returning true shows the feedback menu inflated above.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        boolean result = true;
        // Up goes to the parent activity, and finish then closes this screen with the fade
        // transition.
        if (android.R.id.home == itemId) {
            NavUtils.navigateUpFromSameTask(this);
            finish();
        } else if (R.id.menu_give_feedback == itemId) {
            sendFeedback();
        } else {
            // Items not handled here go to the superclass, and its result is returned.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void sendFeedback() {
        Editable messageEditable = mMessageEditText.getText();
        Editable emailEditable = mEmailEditText.getText();
        final boolean messageOk = !TextUtils.isEmpty(messageEditable);
        final boolean emailOk = TextUtils.isEmpty(emailEditable) || Patterns.EMAIL_ADDRESS.matcher(emailEditable).matches();
        boolean dataDone = messageOk && emailOk;

        // The two checks run independently, so both fields can show an error at once.
        if (!messageOk) {
            mMessageEditText.setError(getString(R.string.please_write_your_feedback_here));
        }

        if (!emailOk) {
            mEmailEditText.setError(getString(R.string.invalid_email_address));
        }

        if (dataDone) {
            // For a message "Great app", the sent text is "Great app", a blank line, then
            // "Feedback from Tordator/" with the version name, and the device model and Android
            // release in brackets.
            final StringBuilder message = new StringBuilder();
            message.append(messageEditable);
            message.append("\n\n");
            message.append("Feedback from Tordator/").append(BuildConfig.VERSION_NAME);
            message.append(" (").append(Build.MODEL).append(", Android ");
            message.append(Build.VERSION.RELEASE).append(")");
            // With no email, the four-character string "null" is sent rather than a Java null.
            final String email = TextUtils.isEmpty(emailEditable) ? "null" : String.valueOf(emailEditable);
            // The call is asynchronous; both callbacks only log, so the user sees neither the
            // success nor the failure.
            mTordatorWebApi.sendFeedback(message.toString(), email, new retrofit.Callback<Boolean>() {
                @Override
                public void success(Boolean aBoolean,
                                    Response response) {

                    Logger.i(TAG, "feedback sent: " + message + " " + email);

                }

                @Override
                public void failure(RetrofitError error) {
                    Logger.e(TAG, "", error);
                }
            });
            // Runs right after the request is queued, without waiting for success or failure.
            finish();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, so the closing screen uses the fade animations.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
