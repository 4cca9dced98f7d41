/*
 * Holds one rewarded video ad shared across the app through an eagerly built singleton. initAd
 * must be called first to obtain the ad object, because both loadAd and getRewardedVideoAd use it.
 * loadAd then requests an ad unless one is already loaded.
 */
package com.welromex.hindisongschords.tools;

import android.content.Context;

import com.welromex.hindisongschords.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class VideoAdManager {
    /**
     * Static, so the ad object outlives any single caller. It is replaced each time initAd runs.
     */
    private static RewardedVideoAd rewardedVideoAd;
    private static final VideoAdManager ourInstance = new VideoAdManager();

    public static VideoAdManager getInstance() {
        return ourInstance;
    }

    private VideoAdManager() {
    }

    public void initAd(Context context) {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
    }

    public void loadAd(Context context) {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(context.getResources().getString(R.string.reward_ad_unit_id),
                    new AdRequest.Builder().build());
        }
    }

    public RewardedVideoAd getRewardedVideoAd() {
        return rewardedVideoAd;
    }
}
