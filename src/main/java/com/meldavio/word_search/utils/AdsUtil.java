package com.meldavio.word_search.utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Asks the ad views for their ads.
 */
public class AdsUtil {

    /**
     * Requests the full-screen ad that PlayActivity shows when the time has run out.
     */
    public static void initTablePlaqueAd(InterstitialAd interstitialAd) {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void setBannerAds(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
