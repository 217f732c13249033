// Stand-in for the ad SDK's AdMob manager (com.ads.sapp.admob, not served): native and banner loads
// never fill; callbacks arrive once, on the main thread; the settings are only stored.
package com.ads.sapp.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

import callback.BannerAdCallback;
import callback.NativeAdCallback;

public class AdMobManager {
    public static final int ERROR_INVALID_REQUEST = 1;
    public static final int ERROR_NO_FILL = 3;

    private static AdMobManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean openActivityAfterShowAds;
    private boolean disableResumeWhenClickAds;
    private int numToShowAds;

    public static synchronized AdMobManager getInstance() {
        if (instance == null) {
            instance = new AdMobManager();
        }
        return instance;
    }

    /** Never fills: onAdFailedToLoad once, on the main thread (callers may call from a worker). */
    public void loadNativeAd(Context context, List<String> adUnitIds, NativeAdCallback callback) {
        if (callback == null) {
            return;
        }
        LoadAdError error = adUnitIds == null || adUnitIds.isEmpty()
                ? new LoadAdError(ERROR_INVALID_REQUEST, "no ad unit id")
                : new LoadAdError(ERROR_NO_FILL, "no fill for " + adUnitIds.size() + " ad unit id(s)");
        mainHandler.post(() -> callback.onAdFailedToLoad(error));
    }

    /** Shows nothing. */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
    }

    /** No banner fills: onAdClosed once, so the splash moves on; the timeout is not waited for. */
    public void loadSplashBanner(Activity activity, List<String> adUnitIds, List<String> fallbackIds,
                                 BannerAdCallback callback, long timeoutMillis) {
        if (callback != null) {
            mainHandler.post(callback::onAdClosed);
        }
    }

    /** Shows nothing. */
    public void loadBanner(Activity activity, List<String> adUnitIds) {
    }

    public void setOpenActivityAfterShowAds(boolean value) {
        openActivityAfterShowAds = value;
    }

    public void setDisableResumeWhenClickAds(boolean value) {
        disableResumeWhenClickAds = value;
    }

    public void setNumToShowAds(int value) {
        numToShowAds = value;
    }

}
