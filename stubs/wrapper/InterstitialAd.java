// Stand-in for the ad SDK's interstitial holder: keeps the ad unit ids it was asked for; it never fills.
package wrapper;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {
    private final List<String> adUnitIds;

    public InterstitialAd(List<String> adUnitIds) {
        this.adUnitIds = adUnitIds == null ? new ArrayList<>() : new ArrayList<>(adUnitIds);
    }

    public List<String> getAdUnitIds() {
        return adUnitIds;
    }

}
