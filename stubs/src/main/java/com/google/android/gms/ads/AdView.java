// Stand-in for Google Play services' com.google.android.gms.ads.AdView. The real library isn't
// available here; this is an empty view, as the stand-in never has an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * A banner ad view, usable in a layout XML. It holds nothing, so it takes no room.
 */
public class AdView extends FrameLayout {

    private static final String TAG = "AdView";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: there is no ad to load. */
    public void loadAd(AdRequest adRequest) {
        Log.d(TAG, "loadAd ignored, no ads here");
    }
}
