// Stand-in for the ad SDK's fallback/click-guard helper: ads are always allowed; it keeps the ids it
// is given and tags tracked views, showing nothing.
package fallback;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FallbackAdHelper {
    private static FallbackAdHelper instance;
    private List<String> ids = new ArrayList<>();
    private boolean enabled;

    public static synchronized FallbackAdHelper getInstance() {
        if (instance == null) {
            instance = new FallbackAdHelper();
        }
        return instance;
    }

    public boolean canShowAds(Context context) {
        return true;
    }

    public void load(Context context, List<String> ids, boolean enabled) {
        this.ids = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
        this.enabled = enabled;
    }

    /** Keeps the placement tag on the view; nothing visible happens. */
    public void trackAdView(View view, String tag) {
        if (view != null) {
            view.setTag(tag);
        }
    }
}
