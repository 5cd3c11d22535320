package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (stubs/, see README). Since no ad ever loads, the
 * stand-in never calls these.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
