package utils

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote flags over Firebase Remote Config. SplashActivity fetches and copies the
 * values into these fields; until a fetch succeeds they keep their defaults: every ad flag false,
 * every list empty, every number 0, and [remoteShowLogin] true (the app's lock stays on).
 */
object RemoteConfig {
    @JvmField var remoteOpenSplash: Boolean = false
    @JvmField var remoteInterSplash: Boolean = false
    @JvmField var remoteInterAll: List<String> = emptyList()
    @JvmField var remoteShowInterAll: Boolean = false
    @JvmField var remoteNativeIntro: Boolean = false
    @JvmField var remoteNativeLang: Boolean = false
    @JvmField var remoteAppOpenResume: Boolean = false
    @JvmField var remoteBanner: Boolean = false
    @JvmField var remoteNativePer: Boolean = false
    @JvmField var remoteShowLanguage: List<String> = emptyList()
    @JvmField var remoteShowPermission: List<String> = emptyList()
    @JvmField var remoteNativeAll: Boolean = false
    @JvmField var remoteShowInterIntro: Boolean = false
    @JvmField var remoteShowIntro: Boolean = false
    @JvmField var remoteShowLogin: Boolean = true
    @JvmField var remoteBannerCollapsible: Boolean = false
    @JvmField var remoteNativeIntroFullscreen: Boolean = false
    @JvmField var remoteTestUiPermission: Boolean = false
    @JvmField var remoteTestAdsInterReadytouse: Boolean = false
    @JvmField var remoteShowReadytouse: List<String> = emptyList()
    @JvmField var remoteInterReadytouse: Boolean = false
    @JvmField var remoteNativeReadytouse: Boolean = false
    @JvmField var remoteInterPermission: Boolean = false

    /** Seconds after [remoteFetchTime] before the first interstitial. */
    @JvmField var remoteIntervalFromStart: Long = 0L

    /** Seconds between two interstitials, counted from [lastInterTime]. */
    @JvmField var remoteIntervalBetween: Long = 0L

    /** Time (ms) of the last successful fetch. */
    @JvmField var remoteFetchTime: Long = 0L

    /** Time (ms) the last interstitial was shown. */
    @JvmField var lastInterTime: Long = 0L

    /** Clicks counted towards the next interstitial. */
    @JvmField var interClickCount: Int = 0

    // Read by the app but set by no fetch: they keep these values.
    @JvmField var remoteBannerSplash: Boolean = false
    @JvmField var adChanceList: List<String> = emptyList()
    @JvmField var showUmp: Boolean = false
    @JvmField var fetchCount: Int = 0

    /** Fetches and activates the remote values, then hands the task to [listener]. */
    @JvmStatic
    fun fetch(listener: OnCompleteListener<Boolean>) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(listener)
    }

    @JvmStatic
    fun getBoolean(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)

    /** The value under [key] split on commas, each part trimmed, empty parts dropped. */
    @JvmStatic
    fun getList(key: String): List<String> =
        (FirebaseRemoteConfig.getInstance().getString(key) ?: "")
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

    @JvmStatic
    fun getNumber(key: String): Long = FirebaseRemoteConfig.getInstance().getLong(key)
}
