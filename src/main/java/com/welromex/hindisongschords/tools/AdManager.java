package com.welromex.hindisongschords.tools;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds one interstitial ad shared through a static field, so the last createAd call replaces it
 * for all instances.
 */
public class AdManager {

    static InterstitialAd ad;
    AdRequest adRequest;

    public void  createAd(Context context) {

        ad = new InterstitialAd(context);
        ad.setAdUnitId("YOUR_AD_UNIT_ID");

        //Set the listener (loads the next ad when one is closed)
        ad.setAdListener(new AdListener() {

            // Loading again on close keeps an ad ready for the next show without the caller
            // asking.
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                //Load the next Interstitial (Ad)
                ad.loadAd(adRequest);

            }
        });

        //Request a fresh ad
        adRequest = new AdRequest.Builder().build();
        //Load the request as an ad
        ad.loadAd(adRequest);

    }
    /**
     * Returns null until createAd has run at least once.
     */
    public InterstitialAd getAd() {
        return ad;
    }



}
