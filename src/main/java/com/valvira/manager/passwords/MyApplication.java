/*
 * Sets up the ad SDK and app-open ad behaviour when the process starts, then starts a remote
 * config fetch whose result updates the show_ump flag. onCreate runs these steps in a fixed order.
 * configureAds applies the prepared ad configuration to the ad helper.
 */
package com.valvira.manager.passwords;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.ads.sapp.admob.AppOpenManager;
import com.ads.sapp.admob.AdMobManager;
import com.google.android.gms.tasks.Task;
import com.valvira.manager.passwords.features.Splash.SplashActivity;

import utils.RemoteConfig;

import sdk.AdsSdk;

import application.AdsBaseApplication;

import ads.AdsHelper;

public class MyApplication extends AdsBaseApplication {

    /**
     * Runs when the fetch completes. If the fetch fails, RemoteConfig.showUmp keeps whatever value
     * it held before.
     */
    private static void onRemoteConfigFetched(Task<Boolean> task) {
        if (task.isSuccessful()) {
            RemoteConfig.showUmp = RemoteConfig.getBoolean("show_ump");
            Log.e("call_api1", "show_ump application: " + RemoteConfig.showUmp);
        }
    }

    /**
     * All the setters run before init, so the configuration is complete when adsConfig is passed
     * in.
     */
    public void configureAds() {
        adsConfig.setMediationProvider(0);
        adsConfig.setVariant(true);
        adsConfig.setResumeAdId(getString(R.string.resume));
        adsConfig.setTestDevices(testDevices);
        adsConfig.setEnvironment(1);
        AdsHelper.getInstance().init(this, adsConfig, false);
        AdMobManager.getInstance().setOpenActivityAfterShowAds(true);
        AdMobManager.getInstance().setDisableResumeWhenClickAds(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Setting this policy replaces any VM policy set earlier, so file URI exposure
            // detection is the only check this builder turns on.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }
        AdsSdk.initialize(getApplicationContext());
        // Excludes SplashActivity from app-open resume handling, whatever the global resume
        // setting chosen just below.
        AppOpenManager.getInstance().disableResumeForActivity(SplashActivity.class);
        // This flag is read before the fetch below is started, so values from that fetch do not
        // change the choice made here.
        if (RemoteConfig.remoteAppOpenResume) {
            AppOpenManager.getInstance().enableAppResume();
        } else {
            AppOpenManager.getInstance().disableAppResume();
        }
        AdMobManager.getInstance().setNumToShowAds(0);
        RemoteConfig.fetch(MyApplication::onRemoteConfigFetched);
    }
}
