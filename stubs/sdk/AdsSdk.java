// Stand-in for the ad SDK's entry point (not served): there is no SDK to start, so initialize does nothing.
package sdk;

import android.content.Context;

public final class AdsSdk {
    private AdsSdk() {
    }

    public static void initialize(Context context) {
    }
}
