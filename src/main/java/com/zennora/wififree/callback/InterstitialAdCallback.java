/*
 * Callback interface for the three outcomes of an interstitial ad.
 */
package com.zennora.wififree.callback;

public interface InterstitialAdCallback {
    void onAdLoaded();

    void onAdFailToLoad();

    void onAdClosed();
}
