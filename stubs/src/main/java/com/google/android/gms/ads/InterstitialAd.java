// Stand-in for Google Play services' com.google.android.gms.ads.InterstitialAd. The real library
// isn't available here; this one never has an ad, so it is never loaded and never shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad that never loads.
 */
public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private String mAdUnitId;
    private AdListener mAdListener;

    /** The context isn't needed, as nothing is ever shown. */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /** Kept, but never called, as no ad ever loads or closes. */
    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /** Does nothing: there is no ad to load. */
    public void loadAd(AdRequest adRequest) {
        Log.d(TAG, "loadAd ignored for " + mAdUnitId + ", no ads here");
    }

    /** Always false. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing, as no ad is ever loaded. */
    public void show() {
        Log.w(TAG, "show: no ad loaded for " + mAdUnitId);
    }
}
