/*
 * Runs CommonMethod's helpers once against a Robolectric Activity and prints what they return
 * instead of asserting it. The class is also its own interstitial callback, so each ad event shows
 * up as a printed line.
 */
package com.zennora.wififree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.zennora.wififree.callback.InterstitialAdCallback;
import com.zennora.wififree.untils.CommonMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Example implements InterstitialAdCallback {
    public void onAdLoaded() { System.out.println("interstitial loaded"); }
    public void onAdFailToLoad() { System.out.println("interstitial failed"); }
    public void onAdClosed() { System.out.println("interstitial closed"); }

    @Test
    public void run() {
        // get() without create() gives an Activity that has not gone through its lifecycle; it
        // still serves as both the Context and the Activity the permission request starts from.
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        CommonMethod method = new CommonMethod();
        method.saveDataString(screen, "ssid", "home");
        method.requestPermistion(screen, screen, 1);
        method.turnOffWifi(screen);
        method.showBannerAds(new AdView(screen));
        method.onOffNotification(screen, false);
        System.out.println("setting " + method.getDataString(screen, "ssid")
                + ", network " + method.isNetworkConnected(screen)
                + ", may write settings " + method.isGrantedPermission(screen)
                + ", hotspot " + method.isApOn(screen)
                + ", notifications " + method.getDataBoolen(screen, "notification", true));
        // The stub interstitial only posts its callbacks to the main looper, so nothing prints
        // from this call by itself.
        method.showIntiAds("ca-app-pub-1/2", screen, this);
        // Draining the main looper runs the posted load and close tasks; without it the test ends
        // before any callback line is printed.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
