// Stand-in for Google Mobile Ads (not served here): loads answer later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Decides success only from the ad unit id and answers through a posted task, unlike the
     * Google Mobile Ads SDK, which requests an ad over the network.
     */
    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                listener.onAdFailedToLoad(1); // invalid request
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        // Reports closed right away, unlike the real SDK, which shows a full-screen ad and calls
        // onAdClosed only after the user dismisses it.
        handler.post(() -> listener.onAdClosed());
    }
}
