/*
 * Checks CommonMethod's behaviour one helper at a time under Robolectric, using shadow services to
 * set up device state and then reading the result back. Each test first asserts the default shadow
 * state where it matters, then changes that state and asserts again, so a helper that ignores its
 * input cannot pass both checks. Ad calls go through the stub ad classes, and the interstitial
 * test records the callback order in a shared buffer.
 */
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
    /**
     * A single application context serves every test; Robolectric gives each test a fresh one, so
     * state such as preferences and notifications does not leak between tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final CommonMethod method = new CommonMethod();
    /**
     * Collects callback names in arrival order so one string comparison checks both which events
     * fired and their sequence.
     */
    private final StringBuilder heard = new StringBuilder();

    public void onAdLoaded() { heard.append("loaded "); }
    public void onAdFailToLoad() { heard.append("failed "); }
    public void onAdClosed() { heard.append("closed "); }

    @Test
    public void interstitialShowsOnceLoadedAndBlankIdFails() {
        method.showIntiAds("ca-app-pub-1/2", app, this);
        method.showIntiAds("", app, this);
        shadowOf(Looper.getMainLooper()).idle();
        // Both loads post their tasks before idle runs, so the valid id reports loaded and the
        // blank id reports failed in that order; closed comes last because the stub's show() posts
        // its own task only once it is called.
        assertEquals("loaded failed closed ", heard.toString());
    }

    @Test
    public void bannerLoadsIntoAdView() {
        AdView adView = new AdView(app);
        method.showBannerAds(adView);
        // The stub AdView sets a grey background in loadAd, so a non-null background shows that
        // loadAd was called.
        assertNotNull(adView.getBackground());
    }

    @Test
    public void turnOffWifiDisablesWifi() {
        // Enabling WiFi first makes the later assertion prove a change rather than a default.
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        method.turnOffWifi(app);
        assertFalse(app.getSystemService(WifiManager.class).isWifiEnabled());
    }

    @Test
    public void isApOnReadsHotspotState() {
        assertFalse(method.isApOn(app));
        // Replaces the WifiManager's internal service with a proxy whose every method returns 13,
        // which the test expects isApOn to read as the hotspot being on.
        ReflectionHelpers.setField(app.getSystemService(WifiManager.class), "mService", Proxy.newProxyInstance(
                IWifiManager.class.getClassLoader(), new Class<?>[] {IWifiManager.class}, (proxy, m, args) -> 13));
        assertTrue(method.isApOn(app));
    }

    @Test
    public void requestPermistionOpensWriteSettingsForThisPackage() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        method.requestPermistion(app, activity, 7);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.intent.getAction());
        assertEquals("package:" + app.getPackageName(), started.intent.getDataString());
        // The request code passed in must reach startActivityForResult unchanged, here 7.
        assertEquals(7, started.requestCode);
    }

    @Test
    public void isGrantedPermissionFollowsWriteSettingsOp() {
        // The default app-op mode counts as granted; only after the op is set to MODE_ERRORED
        // should the check fail.
        assertTrue(method.isGrantedPermission(app));
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(method.isGrantedPermission(app));
    }

    @Test
    public void isNetworkConnectedNeedsActiveNetwork() {
        assertTrue(method.isNetworkConnected(app));
        // A null active network is the only change made here, so the false result must come from
        // that alone.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(method.isNetworkConnected(app));
    }

    @Test
    public void settingsRoundTripAndAbsentKeysGiveDefaults() {
        method.saveDataBoolen(app, "sound", false);
        method.saveDataString(app, "name", "home");
        assertFalse(method.getDataBoolen(app, "sound", true));
        assertEquals("home", method.getDataString(app, "name"));
        // Absent keys fall back to the supplied default for booleans and to the empty string for
        // strings.
        assertTrue(method.getDataBoolen(app, "absent", true));
        assertEquals("", method.getDataString(app, "absent"));
    }

    @Test
    public void onOffNotificationStoresChoiceAndOffClearsNotifications() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.notify(1, new Notification());
        manager.notify(2, new Notification());
        method.onOffNotification(app, false);
        // Turning notifications off cancels both posted ones, leaving zero.
        assertEquals(0, shadowOf(manager).size());
        assertFalse(method.getDataBoolen(app, "notification", true));
        manager.notify(3, new Notification());
        method.onOffNotification(app, true);
        // Turning them back on leaves the newly posted notification in place.
        assertEquals(1, shadowOf(manager).size());
        // The default passed here is false, so a true result must come from the stored choice.
        assertTrue(method.getDataBoolen(app, "notification", false));
    }
}
