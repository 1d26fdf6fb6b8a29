// Stand-in for Google Play services' com.google.android.gms.ads.AdListener. The real library isn't
// available here; as the stand-in never has an ad, nothing ever calls this listener.
package com.google.android.gms.ads;

/**
 * Hears of an ad's life; subclasses override what they need.
 */
public abstract class AdListener {

    /** Called when a shown ad is closed. */
    public void onAdClosed() {
    }
}
