// Stand-in for the ad SDK's entry point (not served): initialize only records that it was called.
package sdk;

import android.content.Context;

public final class AdsSdk {
    private static boolean initialized;

    private AdsSdk() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
