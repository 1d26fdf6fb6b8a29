/*
 * Shows the about screen: a toolbar whose up button uses a clear icon, a background image loaded
 * with Picasso, the app version and a terms-and-conditions link that opens a URL from resources.
 * onCreate sets the layout, binds views, then configures the toolbar and content. mCompat has to
 * be injected before onCreate reaches Views.setImageFitWidth. Every exit through finish plays a
 * fade.
 */
package com.tordator.app;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.tordator.BuildConfig;
import com.tordator.R;
import com.tordator.compat.Compatibility;
import com.tordator.intent.ViewIntent;
import com.tordator.util.Views;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import javax.inject.Inject;

@SuppressWarnings("ConstantConditions")
public class AboutActivity extends TordatorAnalyticsActivity {

    @Inject
    Compatibility mCompat;

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.about_background_imageview)
    ImageView mBackground;
    @InjectView(R.id.about_app_version_textview)
    TextView mVersionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, since the view lookups search the layout just inflated;
        // mToolbar and the other fields are null until this runs.
        ButterKnife.inject(this);

        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran on the line
        // before.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_clear);

        String versionName = BuildConfig.VERSION_NAME;

        // The request is only built here, with no placeholder and no fade-in;
        // Views.setImageFitWidth receives it and loads it into mBackground.
        final RequestCreator request = Picasso.with(this)
                .load(R.drawable.background_about)
                .noPlaceholder()
                .noFade();
        Views.setImageFitWidth(mBackground, mCompat)
                .load(request);
        // The string resource takes the version name as its single format argument.
        mVersionTextView.setText(getString(R.string.tordator_app_version_x, versionName));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        final int itemId = item.getItemId();
        // Up goes to the declared parent activity, and finish is also called so the overridden
        // finish plays its fade.
        if (android.R.id.home == itemId) {
            NavUtils.navigateUpFromSameTask(this);
            finish();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @OnClick(R.id.about_terms_and_conditions_textview)
    public void termsAndConditions() {
        // The target URL comes from a string resource, and ViewIntent wraps it for startActivity.
        ViewIntent intent = new ViewIntent(getString(R.string.tordator_terms_and_conditions_url));
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition right after finish replaces the default exit animation with
        // the fade pair.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
