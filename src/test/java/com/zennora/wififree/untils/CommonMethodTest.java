package com.zennora.wififree.untils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.IWifiManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.google.android.gms.ads.AdView;
import com.zennora.wififree.callback.InterstitialAdCallback;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CommonMethodTest implements InterstitialAdCallback {
    private final Context x = RuntimeEnvironment.getApplication();
    private final CommonMethod method = new CommonMethod();
    private final StringBuilder heard = new StringBuilder();

    public void onAdLoaded() { heard.append("loaded "); }
    public void onAdFailToLoad() { heard.append("failed "); }
    public void onAdClosed() { heard.append("closed "); }

    @Test
    public void interstitialShowsOnceLoadedAndBlankIdFails() {
        method.showIntiAds("ca-app-pub-1/2", x, this);
        method.showIntiAds("", x, this);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("loaded failed closed ", heard.toString());
    }

    @Test
    public void bannerLoadsIntoAdView() {
        AdView adView = new AdView(x);
        method.showBannerAds(adView);
        assertNotNull(adView.getBackground());
    }

    @Test
    public void turnOffWifiDisablesWifi() {
        x.getSystemService(WifiManager.class).setWifiEnabled(true);
        method.turnOffWifi(x);
        assertFalse(x.getSystemService(WifiManager.class).isWifiEnabled());
    }

    @Test
    public void isApOnReadsHotspotState() {
        assertFalse(method.isApOn(x));
        ReflectionHelpers.setField(x.getSystemService(WifiManager.class), "mService", Proxy.newProxyInstance(
                IWifiManager.class.getClassLoader(), new Class<?>[] {IWifiManager.class}, (proxy, m, args) -> 13));
        assertTrue(method.isApOn(x));
    }

    @Test
    public void requestPermistionOpensWriteSettingsForThisPackage() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        method.requestPermistion(x, activity, 7);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.intent.getAction());
        assertEquals("package:" + x.getPackageName(), started.intent.getDataString());
        assertEquals(7, started.requestCode);
    }

    @Test
    public void isGrantedPermissionFollowsWriteSettingsOp() {
        assertTrue(method.isGrantedPermission(x));
        shadowOf(x.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), x.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(method.isGrantedPermission(x));
    }

    @Test
    public void isNetworkConnectedNeedsActiveNetwork() {
        assertTrue(method.isNetworkConnected(x));
        shadowOf(x.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(method.isNetworkConnected(x));
    }

    @Test
    public void settingsRoundTripAndAbsentKeysGiveDefaults() {
        method.saveDataBoolen(x, "sound", false);
        method.saveDataString(x, "name", "home");
        assertFalse(method.getDataBoolen(x, "sound", true));
        assertEquals("home", method.getDataString(x, "name"));
        assertTrue(method.getDataBoolen(x, "absent", true));
        assertEquals("", method.getDataString(x, "absent"));
    }

    @Test
    public void onOffNotificationStoresChoiceAndOffClearsNotifications() {
        NotificationManager manager = x.getSystemService(NotificationManager.class);
        manager.notify(1, new Notification());
        manager.notify(2, new Notification());
        method.onOffNotification(x, false);
        assertEquals(0, shadowOf(manager).size());
        assertFalse(method.getDataBoolen(x, "notification", true));
        manager.notify(3, new Notification());
        method.onOffNotification(x, true);
        assertEquals(1, shadowOf(manager).size());
        assertTrue(method.getDataBoolen(x, "notification", false));
    }
}
