/*
 * Screen where the user turns alerts on or off and picks any of three times for them, storing
 * every choice as a "true" or "false" string through TordatorActivity's default-preference
 * helpers. onCreate restores the master toggle and the three time buttons from the stored keys,
 * then attaches the listeners. The master toggle's listener writes all four keys and enables or
 * disables the time buttons. The shared onCheckedChanged writes one time key per change, but
 * re-checks a button rather than let all three be off.
 */
package com.tordator.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tordator.R;

public class NotificationActivity extends TordatorAnalyticsActivity implements CompoundButton.OnCheckedChangeListener  {

    @InjectView(R.id.toolbar) Toolbar mToolbar;
    @InjectView(R.id.early_morning_tv) TextView mEarlyMorningTextView;
    @InjectView(R.id.noon_tv) TextView mNoonTextView;
    @InjectView(R.id.evening_tv) TextView mEveningTextView;
    @InjectView(R.id.alerts_tb) ToggleButton mAlertsToggleButton;
    /**
     * Declared as ToggleButton despite the field names, so the layout views must be ToggleButtons
     * or the injector's castView fails.
     */
    @InjectView(R.id.early_morning_rb) ToggleButton mEarlyMorningRadioButton;
    @InjectView(R.id.noon_rb) ToggleButton mNoonRadioButton;
    @InjectView(R.id.evening_rb) ToggleButton mEveningRadioButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_clear);

        // A missing isAlertActive key reads as "true", so a first launch shows alerts on with all
        // three times checked.
        if(getPrefValue("isAlertActive","true").equals("false")) {
            // disableViews stores false for all three times, so the checkToggleButtons call below
            // then unchecks all three buttons.
            disableViews();
            mAlertsToggleButton.setChecked(false);
        }else{
            enableViews();
            checkToggleButtons();
            mAlertsToggleButton.setChecked(true);
        }

        // Runs after both branches. The listeners are attached only after this point, so these
        // setChecked calls, and those made by enableViews above, write no preferences.
        checkToggleButtons();

        mAlertsToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On the on path, enableViews checks the three buttons while their shared listener
                // is attached, so each button that changes state also saves its own key as "true".
                if (!isChecked) {
                    savePrefs("isAlertActive", "false");
                    savePrefs("early_morning_alarm","false");
                    savePrefs("noon_alarm","false");
                    savePrefs("evening_alarm","false");
                    disableViews();
                } else {
                    savePrefs("isAlertActive", "true");
                    savePrefs("early_morning_alarm","true");
                    savePrefs("noon_alarm","true");
                    savePrefs("evening_alarm","true");
                    enableViews();
                }
            }
        });

        // The three time buttons share one listener, which tells them apart by view id.
        mEarlyMorningRadioButton.setOnCheckedChangeListener(this);
        mNoonRadioButton.setOnCheckedChangeListener(this);
        mEveningRadioButton.setOnCheckedChangeListener(this);
    }

    @Override
    public void onResume(){
        super.onResume();

        getPrefValue("isAlertActive","true");
    }

    /**
     * Besides the inactive look, this stores all three times as false and makes the buttons
     * unclickable. Their checked state is left as it is.
     */
    public void disableViews() {
        mEarlyMorningTextView.setTextColor(Color.parseColor("#9a9a9a"));
        mNoonTextView.setTextColor(Color.parseColor("#9a9a9a"));
        mEveningTextView.setTextColor(Color.parseColor("#9a9a9a"));

        mEarlyMorningRadioButton.setBackgroundResource(R.drawable.ic_radio_inactive);
        mNoonRadioButton.setBackgroundResource(R.drawable.ic_radio_inactive);
        mEveningRadioButton.setBackgroundResource(R.drawable.ic_radio_inactive);

        savePrefs("early_morning_alarm","false");
        savePrefs("noon_alarm","false");
        savePrefs("evening_alarm","false");

        mEarlyMorningRadioButton.setClickable(false);
        mNoonRadioButton.setClickable(false);
        mEveningRadioButton.setClickable(false);
    }

    /**
     * Unlike disableViews, this writes no keys itself. A key changes only through
     * onCheckedChanged, and only when that listener is attached.
     */
    public void enableViews() {
        mEarlyMorningTextView.setTextColor(Color.parseColor("#404040"));
        mNoonTextView.setTextColor(Color.parseColor("#404040"));
        mEveningTextView.setTextColor(Color.parseColor("#404040"));

        mEarlyMorningRadioButton.setBackgroundResource(R.drawable.radio_button_selector);
        mNoonRadioButton.setBackgroundResource(R.drawable.radio_button_selector);
        mEveningRadioButton.setBackgroundResource(R.drawable.radio_button_selector);

        mEarlyMorningRadioButton.setChecked(true);
        mNoonRadioButton.setChecked(true);
        mEveningRadioButton.setChecked(true);

        mEarlyMorningRadioButton.setClickable(true);
        mNoonRadioButton.setClickable(true);
        mEveningRadioButton.setClickable(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                // finish runs the override below, so leaving through the home button also plays
                // the fade transition.
                this.finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);

        }
        return handled;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the fade pair applies to this activity's exit whichever
        // path calls finish.
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Returns 0 to 3. Inside onCheckedChanged the button's new state is already applied, so
     * unchecking the last checked button yields 0.
     */
    public int calculateCheckCount(){
        int count = 0;
        if(mEveningRadioButton.isChecked()){
            count++;
        }if(mEarlyMorningRadioButton.isChecked()){
            count++;
        }
        if(mNoonRadioButton.isChecked()){
            count++;
        }
        return count;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
        Log.d("count", String.valueOf(calculateCheckCount()));
        // Keeps at least one time selected. With noon the only one checked, unchecking noon gives
        // 0 here and noon is checked again. Nothing is saved on this path, so noon_alarm keeps its
        // stored value.
        if(calculateCheckCount() < 1){
            switch (buttonView.getId()) {
                case R.id.early_morning_rb:
                    mEarlyMorningRadioButton.setChecked(true);
                    break;
                case R.id.noon_rb:
                    mNoonRadioButton.setChecked(true);
                    break;
                case R.id.evening_rb:
                    mEveningRadioButton.setChecked(true);
                    break;
            }
        }else{
            switch (buttonView.getId()) {
                case R.id.early_morning_rb:
                    if(isChecked)
                        savePrefs("early_morning_alarm","true");
                    else
                        savePrefs("early_morning_alarm","false");
                    break;
                case R.id.noon_rb:
                    if(isChecked)
                        savePrefs("noon_alarm","true");
                    else
                        savePrefs("noon_alarm","false");
                    break;
                case R.id.evening_rb:
                    if(isChecked)
                        savePrefs("evening_alarm","true");
                    else
                        savePrefs("evening_alarm","false");
                    break;
            }
        }
    }

    /**
     * A key reads as checked when it is missing or exactly "true". Any other string unchecks the
     * button.
     */
    public void checkToggleButtons(){
        if(getPrefValue("early_morning_alarm","true").equals("true"))
            mEarlyMorningRadioButton.setChecked(true);
        else
            mEarlyMorningRadioButton.setChecked(false);

        if(getPrefValue("noon_alarm","true").equals("true"))
            mNoonRadioButton.setChecked(true);
        else
            mNoonRadioButton.setChecked(false);

        if(getPrefValue("evening_alarm","true").equals("true"))
            mEveningRadioButton.setChecked(true);
        else
            mEveningRadioButton.setChecked(false);
    }
}
