// Stand-in for the ad SDK's app-open ad manager (com.ads.sapp.admob, not served): keeps the resume
// switch and the set of activities excluded from resume ads; no app-open ad is ever shown.
package com.ads.sapp.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import callback.NativeAdCallback;

public class AppOpenManager {
    private static AppOpenManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Class<?>> disabledActivities = new HashSet<>();
    private boolean appResumeEnabled = true;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public void enableAppResume() {
        appResumeEnabled = true;
    }

    public void disableAppResume() {
        appResumeEnabled = false;
    }

    public void disableResumeForActivity(Class<?> activityClass) {
        disabledActivities.add(activityClass);
    }

    public void enableResumeForActivity(Class<?> activityClass) {
        disabledActivities.remove(activityClass);
    }

    /** Nothing is pending in this stand-in, so there is nothing to release. */
    public void onSplashDestroyed() {
    }

    /** No app-open ad fills: the callback gets onAdClosed once, so the splash moves on. */
    public void loadAndShowSplashAd(Activity activity, List<String> adUnitIds, boolean showOnLoad,
                                    NativeAdCallback callback) {
        if (callback != null) {
            mainHandler.post(callback::onAdClosed);
        }
    }
}
