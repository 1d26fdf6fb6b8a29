/*
 * Runs when one of the daily alarms fires and checks the notification preferences. If they allow
 * it, it fetches the most popular article for the device's country and posts it as a notification
 * that opens HomeActivity. Each alarm intent names its slot in the "alarm" extra. onHandleIntent
 * checks a master switch and then that slot's own switch before calling getNotification.
 */
package com.tordator.alarm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.tordator.R;
import com.tordator.app.HomeActivity;
import com.tordator.util.Utils;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onHandleIntent only queues a network request. The notification is built later in the Volley
 * callback, and a wake lock keeps the device awake until then.
 */
public class AlarmService extends IntentService {


    public AlarmService() {
        super("AlarmService");
    }


    private String getPrefValue(String prefName, String defaultValue) {
        return Utils.getPrefValue(getApplicationContext(), prefName, defaultValue);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing or unknown type falls back to "no_type", which matches no branch, so nothing
        // is shown.
        String type = intent.getExtras().getString("alarm", "no_type");
        // Preferences are stored as strings and default to "true", so a slot stays on until its
        // preference is set otherwise.
        String morning = getPrefValue("early_morning_alarm", "true");
        String noon = getPrefValue("noon_alarm", "true");
        String evening = getPrefValue("evening_alarm", "true");

        // The master switch is checked first and can silence all three slots.
        if (getPrefValue("isAlertActive", "true").equals("true")) {


            if (type.equals("morning") && morning.equals("true")) {
                getNotification();
            } else if (type.equals("noon") && noon.equals("true")) {
                getNotification();
            } else if (type.equals("evening") && evening.equals("true")) {
                getNotification();
            }
        }
    }


    private void getNotification() {

        // A new queue is made for each call and is stopped in both the success and the error
        // callbacks.
        final RequestQueue queue = Volley.newRequestQueue(this); // this = context
        final PowerManager.WakeLock wakeLock = ((PowerManager) getSystemService(POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AlarmService");
        // Released in both callbacks, so it is held until the request either answers or fails.
        wakeLock.acquire();
        // Country part of the default locale, lowercased; for example a US locale gives "us". The
        // query asks for one article only.
        String countryCode = Locale.getDefault().getCountry().toLowerCase();
        JsonArrayRequest getRequest = new JsonArrayRequest(Request.Method.GET,
                "http://api.newsfeed.example/countries/" + countryCode + "/popular-articles" + "?limit=1", (String) null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // response from webservice
                        JSONObject firstArticle;
                        try {
                            // Reads only the first article's "Header"; an empty array or a missing
                            // key throws JSONException, which is caught below, so no notification
                            // is posted.
                            firstArticle = response.getJSONObject(0);
                            String header = firstArticle.getString("Header");


                            NotificationCompat.Builder nb = new NotificationCompat.Builder(getApplicationContext())
                                    .setContentTitle(getString(R.string.notification_title))
                                    .setContentText(header)
                                    .setAutoCancel(true)
                                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                                            R.drawable.ic_tordator_launcher))
                                    .setSmallIcon(getNotificationIcon())
                                    .setTicker(header);


                            // Tapping the notification opens HomeActivity; FLAG_UPDATE_CURRENT
                            // reuses request code 0 and updates the existing PendingIntent.
                            Intent resultIntent = new Intent(AlarmService.this, HomeActivity.class);
                            PendingIntent resultPendingIntent =
                                    PendingIntent.getActivity(
                                            AlarmService.this,
                                            0,
                                            resultIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT
                                    );
                            nb.setContentIntent(resultPendingIntent);

                            // Fixed id, so each new notification replaces the previous one instead
                            // of stacking.
                            int notificationId =1;

                            NotificationManager notifyMgr =
                                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


                            notifyMgr.notify(notificationId, nb.build());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try, so cleanup runs whether or not parsing succeeded.
                        AlarmService.this.stopSelf();
                        queue.stop();
                        wakeLock.release();
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                queue.stop();
                wakeLock.release();
            }
        });
        // 5-second timeout with zero retries, so the request is tried only once.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(getRequest);
    }

    private int getNotificationIcon() {
        // Lollipop and later get the white icon variant for the small icon; older versions use the
        // full launcher icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_tordator_launcher_white : R.drawable.ic_tordator_launcher;
    }
}
