// Stand-in for the ad SDK's banner callback: an empty hook that callers override.
package callback;

public class BannerAdCallback {
    public void onAdClosed() {
    }
}
