// Stand-in for the ad SDK's interstitial/banner helper (com.ads.sapp, not served): ads are allowed
// but no ad is ever filled; each call reports its outcome once, on the main thread.
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import application.AdsConfig;
import error.AdError;
import interstitial.InterstitialCallback;
import wrapper.InterstitialAd;

public class AdsHelper {
    public static final int ERROR_INVALID_REQUEST = 1;
    public static final int ERROR_NO_FILL = 3;

    private static AdsHelper instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdsConfig config;

    public static synchronized AdsHelper getInstance() {
        if (instance == null) {
            instance = new AdsHelper();
        }
        return instance;
    }

    public void init(Application application, AdsConfig config, boolean debug) {
        this.config = config;
    }

    /** Starts a "load" that never fills: the returned ad is never loaded. */
    public InterstitialAd loadInterstitial(Context context, List<String> adUnitIds) {
        return new InterstitialAd(adUnitIds);
    }

    /** The ad is never ready: onAdFailedToShow, then onNextAction, then onAdClosed. */
    public void showInterstitial(Activity activity, InterstitialAd ad, InterstitialCallback callback, boolean reload) {
        if (callback == null) {
            return;
        }
        AdError error = ad == null
                ? new AdError(ERROR_INVALID_REQUEST, "no interstitial ad")
                : noFill(ad.getAdUnitIds());
        mainHandler.post(() -> {
            callback.onAdFailedToShow(error);
            callback.onNextAction();
            callback.onAdClosed();
        });
    }

    /** Reports onAdFailedToLoad once; the timeouts are not waited for, since no request is made. */
    public void loadAndShowSplashInterstitial(Activity activity, List<String> adUnitIds, long timeoutMillis,
                                              long delayMillis, InterstitialCallback callback) {
        if (callback == null) {
            return;
        }
        AdError error = noFill(adUnitIds);
        mainHandler.post(() -> callback.onAdFailedToLoad(error));
    }

    /** Shows nothing. */
    public void loadCollapsibleBanner(Activity activity, List<String> adUnitIds, String gravity) {
    }

    private static AdError noFill(List<String> adUnitIds) {
        if (adUnitIds == null || adUnitIds.isEmpty()) {
            return new AdError(ERROR_INVALID_REQUEST, "no ad unit id");
        }
        return new AdError(ERROR_NO_FILL, "no fill for " + adUnitIds.size() + " ad unit id(s)");
    }
}
