/*
 * Stand-in for the Google Mobile Ads SDK's rewarded video (no ad server can be reached here). An
 * ad is no purchase: loadAd makes it loaded, and show uses a loaded ad up and then, on the main
 * thread as the SDK's ad screen does, plays it through to its reward and close.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads at once and never reports a failure, unlike the SDK's asynchronous load.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final RewardedVideoAdListener shown = listener;
        if (shown != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    shown.onRewardedVideoAdOpened();
                    shown.onRewardedVideoStarted();
                    shown.onRewardedVideoCompleted();
                    shown.onRewarded(new RewardItem() {
                    });
                    shown.onRewardedVideoAdClosed();
                }
            });
        }
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }
}
