// Stand-in for the ad consent service (UMP, not served): privacy consent applies and is given, so
// the listener gets true once, on the main thread.
package consent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentManager {
    /** Receives whether ads may be requested once the consent flow ends. */
    public interface OnConsentResultListener {
        void onConsentResult(boolean canRequestAds);
    }

    private static ConsentManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugMode;

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public static boolean isPrivacyRequired(Context context) {
        return true;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void requestConsent(Activity activity, OnConsentResultListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onConsentResult(canRequestAds()));
        }
    }

    public boolean canRequestAds() {
        return true;
    }
}
