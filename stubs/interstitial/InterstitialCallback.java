// Stand-in for the ad SDK's full-screen ad callback: empty hooks that callers override.
package interstitial;

import androidx.annotation.Nullable;

import error.AdError;

public class InterstitialCallback {
    public void onAdShown() {
    }

    public void onAdClosed() {
    }

    public void onNextAction() {
    }

    public void onAdFailedToLoad(@Nullable AdError error) {
    }

    public void onAdFailedToShow(@Nullable AdError error) {
    }
}
