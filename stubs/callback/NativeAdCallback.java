// Stand-in for the ad SDK's native / app-open ad callback: empty hooks that callers override.
package callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdCallback {
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
    }

    public void onAdFailedToLoad(@Nullable LoadAdError error) {
    }

    public void onAdClosed() {
    }
}
