/*
 * Groups helpers that an Android app calls with a Context. One loads a Google Mobile Ads
 * interstitial and shows it the moment it loads, passing load, failure and close events to a
 * callback; another loads a banner. Boolean and string settings are stored in and read from the
 * private "ConfigSetting" preferences file, which the notification switch also writes before it
 * clears notifications. Other helpers turn Wi-Fi off, read hotspot state by reflection, open the
 * system write-settings screen and check that grant, and report whether a network is active.
 */
package com.zennora.wififree.untils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zennora.wififree.callback.InterstitialAdCallback;

import java.lang.reflect.Method;

public class CommonMethod {


    /**
     * The ad shows itself from onAdLoaded, so callback.onAdLoaded runs after show has been called;
     * on a failed load only onAdFailToLoad runs and nothing is shown.
     */
    public void showIntiAds(final String adUnitId, Context context, final InterstitialAdCallback callback) {
        final InterstitialAd mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
                callback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                callback.onAdFailToLoad();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callback.onAdClosed();
            }
        });
    }

    public void showBannerAds(AdView adView){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void turnOffWifi(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(false);
        }
    }

    /**
     * The flag is saved under "notification" before any cancelling; true only stores the flag and
     * leaves posted notifications in place.
     */
    public void onOffNotification(Context context, boolean status){
        saveDataBoolen(context, "notification", status);
        if (!status) {
            new NotificationUtils(context).cancelAllNoti();
        }
    }

    public void saveDataBoolen(Context context, String key, boolean value){
        SharedPreferences settings = context.getSharedPreferences("ConfigSetting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and blocks the calling thread until the file is saved.
        editor.commit();
    }

    public void saveDataString(Context context, String key, String value){
        SharedPreferences settings = context.getSharedPreferences("ConfigSetting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getDataString(Context context, String key){
        SharedPreferences settings = context.getSharedPreferences("ConfigSetting", Context.MODE_PRIVATE);
        // An absent key returns "", so callers cannot tell a missing key from a stored empty
        // string.
        if(settings.contains(key)){
            return settings.getString(key, "");
        }
        return "";
    }

    public Boolean getDataBoolen(Context context, String key, boolean defaultValue){
        SharedPreferences settings = context.getSharedPreferences("ConfigSetting", Context.MODE_PRIVATE);
        // If the key holds a non-boolean value, getBoolean throws ClassCastException instead of
        // returning the default.
        if(settings.contains(key)){
            return settings.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public boolean isApOn(Context context) {
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            // isWifiApEnabled is hidden, so it is reached through reflection
            Method method = wifimanager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            // Any failure, such as a null manager, a missing method or a refused call, is caught
            // and turned into false, so false means off or unknown.
            return (boolean)method.invoke(wifimanager);

        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Three intents are tried in turn: write settings for this package, the generic write-settings
     * screen, then the overlay-permission screen. The result comes back to the activity with
     * requestCode.
     */
    public void requestPermistion(Context context, Activity activity, int requestCode){
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getApplicationContext().getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ex) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException ex2) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    public boolean isGrantedPermission(Context context){
        // Before Android 6.0 (M), the write-settings permission is granted at install, so true is
        // returned without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (Settings.System.canWrite(context)){
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any non-null active network counts, without checking NetworkInfo.isConnected.
        return cm.getActiveNetworkInfo() != null;
    }

}
