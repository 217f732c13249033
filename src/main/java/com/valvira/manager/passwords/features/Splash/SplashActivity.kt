/*
 * Runs the launch screen: it records the start time, loads preferences and remote config, and uses
 * a stored consent status to decide whether ad unit ids get loaded. When ads apply, control runs
 * requestConsent or initViews, then fetchRemoteAds, then showBannerAd. rollAdChance then picks
 * showAppOpenSplash or showSplashInterstitial, and each path ends in startNextActivity, which
 * opens the next screen and finishes this one. Ad ids live in shared mutable lists on
 * CommonAdsApi, so resetAdLists has to run before the lists are filled from the API and from
 * addDefaultAdIds. The appInitialized flag keeps MyApplication.configureAds from running more than
 * once per instance. Offline and no-ads paths skip straight to the next screen after a delay.
 */
package com.valvira.manager.passwords.features.Splash

import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import app.base.BaseActivity
import app.styleable.Analytics
import app.styleable.NetworkUtils
import app.ui.binding.ActivitySplashBinding
import com.ads.sapp.admob.AdMobManager
import com.ads.sapp.admob.AppOpenManager
import com.valvira.manager.passwords.CallApiAds.AdsModel
import com.valvira.manager.passwords.CallApiAds.ApiService
import com.valvira.manager.passwords.CallApiAds.CommonAdsApi
import com.valvira.manager.passwords.MyApplication
import com.valvira.manager.passwords.features.Language.LanguageStartActivity
import com.valvira.manager.passwords.features.intro.IntroActivity
import com.valvira.manager.passwords.features.login.LoginActivity
import com.valvira.manager.passwords.features.main.MainActivity
import com.valvira.manager.passwords.features.permission.PermissionActivity
import com.valvira.manager.passwords.features.register.RegisterActivity
import utils.AppConstants
import utils.AppPrefs
import utils.AppTracker
import utils.PermissionChecker
import utils.RemoteConfig
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiResponse
import ads.AdsHelper
import interstitial.InterstitialCallback
import error.AdError
import callback.BannerAdCallback
import callback.NativeAdCallback
import consent.ConsentManager
import fallback.FallbackAdHelper
import java.util.Random

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    /**
     * Assigned only in requestConsent and read only inside that method's callback, so no other
     * path touches it before it is initialised.
     */
    private lateinit var consentManager: ConsentManager
    /**
     * Assigned in showAppOpenSplash just before being handed to AppOpenManager; the field keeps
     * that callback object referenced by this activity.
     */
    private lateinit var openAdCallback: NativeAdCallback
    /**
     * Checked before each configureAds call in initViews, requestConsent and the fetchRemoteAds
     * fallbacks, so the ads setup runs at most once per activity instance, whichever path reaches
     * it first.
     */
    var appInitialized = false
    /**
     * Captured when the activity object is constructed, not when initViews runs; initViews writes
     * this value to AppPrefs.
     */
    private var startTime: Long = System.currentTimeMillis()

    /**
     * Inflated with no parent; bannerContainer is the only view of this binding that the class
     * touches.
     */
    override fun createBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(LayoutInflater.from(this))

    /**
     * Empty on purpose, so Back does nothing here; the screen is left only through
     * startNextActivity, which calls finish.
     */
    override fun onBackPressed() {}

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including the one that follows finish in startNextActivity.
        AppOpenManager.getInstance().onSplashDestroyed()
    }

    override fun onResume() {
        super.onResume()
        // Repeats the call made in initViews each time the screen comes back to the foreground, so
        // the setting for this class is reapplied after any interruption.
        AppOpenManager.getInstance().disableResumeForActivity(SplashActivity::class.java)
    }

    override fun initViews() {
        // Logged each time initViews runs, i.e. once per creation of this screen.
        Analytics.logEvent(this, "splash_open")
        AppPrefs.putLong(this, AppPrefs.START_TIME_KEY, startTime)
        AppTracker.initialize(this)
        AppPrefs.init(this)
        AppPrefs.load(this)
        // Writes 1 under the language key on every launch, replacing whatever value was stored
        // before.
        AppPrefs.putInt(this, AppConstants.getLanguageKey(), 1)
        AppOpenManager.getInstance().disableResumeForActivity(SplashActivity::class.java)
        // Each list is cleared before anything fills it, so ids from an earlier launch in the same
        // process do not carry over.
        resetAdLists()
        // The callback fills RemoteConfig only when the fetch reports success; until then, the
        // flags that the ad steps read keep their previous values.
        fetchRemoteConfig()

        if (NetworkUtils.isNetworkAvailable(this)) {
            // 0 is the default for a status that was never decided, so consent is asked; 1 means
            // consent applies and was given; 2 means consent does not apply. Any other stored
            // value matches no branch, so this method schedules no move to another screen.
            val consentStatus = AppPrefs.getInt(this, "CONSENT_CHECK", 0)
             when (consentStatus) {
                 0 -> {
                     requestConsent()
                     Log.e("abcd", "initView: 0")
                 }

                 1 -> {
                     if (!appInitialized) {
                         appInitialized = true
                         (application as MyApplication).configureAds()
                     }
                     // The fixed ids go in before fetchRemoteAds runs. On its success path the
                     // lists are not reset, so these entries stay ahead of the API ids.
                     addDefaultAdIds()
                     fetchRemoteAds()
                     Log.e("abcd", "initView: 1")

                 }

                 2 -> {
                     // Without ads this launch, the banner area is hidden and the next screen
                     // opens after 2 s.
                     binding.bannerContainer.visibility = android.view.View.GONE
                     Handler(mainLooper).postDelayed({
                         startNextActivity()
                     }, 2000)
                     Log.e("abcd", "initView: 2")

                 }
            }
        } else {
            // Offline, consent is neither read nor asked, and no ad ids are loaded; the next
            // screen opens after the same 2 s wait as the status-2 case.
            binding.bannerContainer.visibility = android.view.View.GONE
            Handler(mainLooper).postDelayed({
                startNextActivity()
            }, 2000)
            Log.e("abcd", "initView: 3")
        }
    }

    /**
     * Appends one fixed id to each of 13 lists; listDriveID is not touched. Because it appends,
     * calling it twice without resetAdLists leaves two copies in every list. For example, a banner
     * list reset and then passed here twice holds the same id at indexes 0 and 1.
     */
    private fun addDefaultAdIds() {
        CommonAdsApi.listIDAdsOpenSplash.add("YOUR_AD_UNIT_ID_OPEN_SPLASH")
        CommonAdsApi.inter_splash.add("YOUR_AD_UNIT_ID_INTER_SPLASH")
        CommonAdsApi.banner_splash.add("YOUR_AD_UNIT_ID_BANNER_SPLASH")
        CommonAdsApi.listIDAdsNative_lang.add("YOUR_AD_UNIT_ID_NATIVE_LANGUAGE")
        CommonAdsApi.listIDAdsInterIntro.add("YOUR_AD_UNIT_ID_INTER_INTRO")
        CommonAdsApi.listIDAdsNative_intro.add("YOUR_AD_UNIT_ID_NATIVE_INTRO")
        CommonAdsApi.listIDAdsNative_per.add("YOUR_AD_UNIT_ID_NATIVE_PERMISSION")
        CommonAdsApi.inter_permission.add("YOUR_AD_UNIT_ID_INTER_PERMISSION")
        CommonAdsApi.listIDAdsIAll.add("YOUR_AD_UNIT_ID_INTER_ALL")
        CommonAdsApi.listIDAdsNative_All.add("YOUR_AD_UNIT_ID_NATIVE_ALL")
        CommonAdsApi.native_readytouse.add("YOUR_AD_UNIT_ID_NATIVE_READYTOUSE")
        CommonAdsApi.listIDAdsBanner.add("YOUR_AD_UNIT_ID_BANNER")
        CommonAdsApi.banner_collapsible.add("YOUR_AD_UNIT_ID_BANNER_COLLAPSIBLE")
    }

    /**
     * Stores 1 when privacy consent applies and is given, 2 when it does not apply. Ads load in
     * this launch only when consent applies and ads may be requested; every other outcome goes
     * straight on after 2 s.
     */
    private fun requestConsent() {
        consentManager = ConsentManager.getInstance(applicationContext)
        consentManager.setDebugMode(false)
        // The lambda receives the manager's own verdict; the code below also rereads
        // consentManager.canRequestAds(), and both must be true before ads are configured.
        consentManager.requestConsent(this) { canRequestAds ->
                if (canRequestAds && consentManager.canRequestAds()) {
                // Consent given, initialize ads
                if (!appInitialized) {
                    appInitialized = true
                    (application as MyApplication).configureAds()
                }
                addDefaultAdIds()
            }
            if (ConsentManager.isPrivacyRequired(this)) {
                if (consentManager.canRequestAds()) AppPrefs.putInt(this, "CONSENT_CHECK", 1);
            } else {
                AppPrefs.putInt(this, "CONSENT_CHECK", 2);
            }
            // canRequestAds is checked again here because the block above may have been skipped; a
            // refused consent stores nothing, so the next launch asks again, and takes the 2 s path.
            if (ConsentManager.isPrivacyRequired(this) && consentManager.canRequestAds()) {
                fetchRemoteAds()
            } else {
                // Reached when consent does not apply or ads may not be requested; the banner area
                // is hidden, no ids are fetched, and the next screen opens after 2 s.
                binding.bannerContainer.visibility = android.view.View.GONE
                Handler(mainLooper).postDelayed({
                    startNextActivity()
                }, 2000)
            }


        }
    }

    /**
     * On a successful fetch, copies every key into a static field on RemoteConfig, resets
     * fetchCount to 0 and stamps remoteFetchTime. A failed fetch changes nothing, so the fields
     * keep their earlier values.
     */
    private fun fetchRemoteConfig() {
        RemoteConfig.fetch { task ->
            if (task.isSuccessful) {
                RemoteConfig.fetchCount = 0
                RemoteConfig.remoteOpenSplash = RemoteConfig.getBoolean("open_splash_v112")

                RemoteConfig.remoteInterSplash = RemoteConfig.getBoolean("inter_splash")

                // getList is used where the value is a list; startNextActivity later tests
                // membership in remoteShowLanguage and remoteShowPermission by string.
                RemoteConfig.remoteInterAll = RemoteConfig.getList("inter_all_v112")

                RemoteConfig.remoteShowInterAll = RemoteConfig.getBoolean("show_inter_all_v112")

                RemoteConfig.remoteNativeIntro = RemoteConfig.getBoolean("native_intro_v112")

                RemoteConfig.remoteNativeLang = RemoteConfig.getBoolean("native_language_v112")

                RemoteConfig.remoteAppOpenResume = RemoteConfig.getBoolean("resume_v112")

                RemoteConfig.remoteBanner = RemoteConfig.getBoolean("banner_v112")

                RemoteConfig.remoteNativePer = RemoteConfig.getBoolean("native_permission_v112")

                RemoteConfig.remoteShowLanguage = RemoteConfig.getList("show_language_v112")

                RemoteConfig.remoteShowPermission = RemoteConfig.getList("show_permission_v112")

                RemoteConfig.remoteNativeAll = RemoteConfig.getBoolean("native_all_v112")

                RemoteConfig.remoteShowInterIntro = RemoteConfig.getBoolean("show_inter_intro_v112")

                RemoteConfig.remoteShowIntro = RemoteConfig.getBoolean("show_intro_v112")

                RemoteConfig.remoteShowLogin = RemoteConfig.getBoolean("show_login")

                RemoteConfig.remoteBannerCollapsible = RemoteConfig.getBoolean("banner_collapsible")

                RemoteConfig.remoteNativeIntroFullscreen = RemoteConfig.getBoolean("native_intro_fullscreen")

                RemoteConfig.remoteTestUiPermission = RemoteConfig.getBoolean("test_ui_permission")

                RemoteConfig.remoteTestAdsInterReadytouse = RemoteConfig.getBoolean("test_ads_inter_readytouse")

                RemoteConfig.remoteShowReadytouse = RemoteConfig.getList("show_readytouse")

                RemoteConfig.remoteInterReadytouse = RemoteConfig.getBoolean("inter_readytouse")

                RemoteConfig.remoteNativeReadytouse = RemoteConfig.getBoolean("native_readytouse")

                RemoteConfig.remoteInterPermission = RemoteConfig.getBoolean("inter_permission")

                // The two interval values are read as numbers, unlike the boolean flags around
                // them; this method only stores them and does not use them.
                RemoteConfig.remoteIntervalFromStart = RemoteConfig.getNumber("interval_interstitial_from_start")

                RemoteConfig.remoteIntervalBetween = RemoteConfig.getNumber("interval_between_interstitial")

                // Taken at the moment the success callback runs, not when the fetch was started.
                RemoteConfig.remoteFetchTime = System.currentTimeMillis()

                // These log lines only echo the values just stored; removing them changes no
                // behaviour.
                Log.e("call_api", "remote_open_splash_v112: ${RemoteConfig.remoteOpenSplash}")
                Log.e("call_api", "inter_splash: ${RemoteConfig.remoteInterSplash}")
                Log.e("call_api", "remote_inter_all_v112: ${RemoteConfig.remoteInterAll}")
                Log.e("call_api", "remote_show_inter_all_v112: ${RemoteConfig.remoteShowInterAll}")
                Log.e("call_api", "remote_native_intro_v112: ${RemoteConfig.remoteNativeIntro}")
                Log.e("call_api", "remote_native_lang_v112: ${RemoteConfig.remoteNativeLang}")
                Log.e("call_api", "remote_app_open_resume_v112: ${RemoteConfig.remoteAppOpenResume}")
                Log.e("call_api", "remote_banner_v112: ${RemoteConfig.remoteBanner}")
                Log.e("call_api", "remote_native_per_v112: ${RemoteConfig.remoteNativePer}")
                Log.e("call_api", "remote_show_language_v112: ${RemoteConfig.remoteShowLanguage}")
                Log.e("call_api", "remote_show_permission_v112: ${RemoteConfig.remoteShowPermission}")
                Log.e("call_api", "remote_native_all_v112: ${RemoteConfig.remoteNativeAll}")
                Log.e("call_api", "remote_show_inter_intro_v112: ${RemoteConfig.remoteShowInterIntro}")
                Log.e("call_api", "remote_show_intro_v112: ${RemoteConfig.remoteShowIntro}")
                Log.e("call_api", "remote_show_login: ${RemoteConfig.remoteShowLogin}")
                Log.e("call_api", "banner_collapsible: ${RemoteConfig.remoteBannerCollapsible}")
                Log.e("call_api", "native_intro_fullscreen: ${RemoteConfig.remoteNativeIntroFullscreen}")
                Log.e("call_api", "test_ui_permission: ${RemoteConfig.remoteTestUiPermission}")
                Log.e("call_api", "test_ads_inter_readytouse: ${RemoteConfig.remoteTestAdsInterReadytouse}")
                Log.e("call_api", "show_readytouse: ${RemoteConfig.remoteShowReadytouse}")
                Log.e("call_api", "inter_readytouse: ${RemoteConfig.remoteInterReadytouse}")
                Log.e("call_api", "native_readytouse: ${RemoteConfig.remoteNativeReadytouse}")
                Log.e("call_api", "inter_permission: ${RemoteConfig.remoteInterPermission}")
                Log.e("call_api", "interval_interstitial_from_start: ${RemoteConfig.remoteIntervalFromStart}")
                Log.e("call_api", "interval_between_interstitial: ${RemoteConfig.remoteIntervalBetween}")
                Log.e("call_api", "interval_interstitial_from_start: ${RemoteConfig.remoteFetchTime}")
            }
        }
    }

    /**
     * Every path through this method ends in showBannerAd or, when offline, in startNextActivity.
     * Retrofit's enqueue runs the request asynchronously and delivers exactly one of onResponse or
     * onFailure.
     */
    private fun fetchRemoteAds() {
        if (isNetworkConnected(this)) {
            try {
                ApiService.apiService.callAdsSplash()
                    .enqueue(object : ApiCallback<List<AdsModel>> {
                        override fun onResponse(
                            call: ApiCall<List<AdsModel>>,
                            response: ApiResponse<List<AdsModel>>
                        ) {
                            // Retrofit gives a null body for a non-2xx response, so that case is
                            // handled by the same fallback as a failure.
                            val adList = response.body()
                            if (adList != null) {
                                if (adList.isNotEmpty()) {
                                    for (ads in adList) {
                                        // Each row is routed by its name into one list. Rows with
                                        // an unlisted name are skipped, and repeated names append
                                        // in arrival order. For example, two "banner" rows give
                                        // listIDAdsBanner two API ids after any ids already in it.
                                        when (ads.name) {
                                            "native_permission" -> CommonAdsApi.listIDAdsNative_per.add(
                                                ads.ads_id
                                            )

                                            "native_intro" -> CommonAdsApi.listIDAdsNative_intro.add(
                                                ads.ads_id
                                            )

                                            "banner" -> CommonAdsApi.listIDAdsBanner.add(ads.ads_id)
                                            "drive_id_test" -> CommonAdsApi.listDriveID.add(ads.ads_id)
                                            "native_all" -> CommonAdsApi.listIDAdsNative_All.add(
                                                ads.ads_id
                                            )

                                            "native_readytouse" -> CommonAdsApi.native_readytouse.add(
                                                ads.ads_id
                                            )

                                            "open_splash" -> CommonAdsApi.listIDAdsOpenSplash.add(
                                                ads.ads_id
                                            )

                                            "inter_splash" -> CommonAdsApi.inter_splash.add(ads.ads_id)
                                            "native_language" -> CommonAdsApi.listIDAdsNative_lang.add(
                                                ads.ads_id
                                            )

                                            "inter_all" -> CommonAdsApi.listIDAdsIAll.add(ads.ads_id)
                                            "inter_permission" -> CommonAdsApi.inter_permission.add(
                                                ads.ads_id
                                            )

                                            "banner_collapsible" -> CommonAdsApi.banner_collapsible.add(
                                                ads.ads_id
                                            )

                                            "banner_splash" -> CommonAdsApi.banner_splash.add(ads.ads_id)
                                            "inter_intro" -> CommonAdsApi.listIDAdsInterIntro.add(
                                                ads.ads_id
                                            )
                                        }
                                    }
                                    // The API ids stay first and the fixed ids are appended after
                                    // them. This branch neither resets the lists nor calls
                                    // configureAds, so it relies on what the caller did earlier.
                                    addDefaultAdIds()
                                    Log.d("checkAds", "Dir: API")
                                    showBannerAd()
                                } else {
                                    // An empty list is treated like a missing one: the lists are
                                    // rebuilt from the fixed ids only, which also leaves
                                    // listDriveID empty.
                                    resetAdLists()
                                    addDefaultAdIds()
                                    if (!appInitialized) {
                                        appInitialized = true
                                        (application as MyApplication).configureAds()
                                    }
                                    Log.d("checkAds", "Dir: Local, If API Empty or []")
                                    showBannerAd()
                                }
                            } else {
                                resetAdLists()
                                addDefaultAdIds()
                                if (!appInitialized) {
                                    appInitialized = true
                                    (application as MyApplication).configureAds()
                                }
                                Log.d("checkAds", "Dir: Local, If API Null")
                                showBannerAd()
                            }
                        }

                        override fun onFailure(call: ApiCall<List<AdsModel>>, t: Throwable) {
                            // Network errors and conversion errors arrive here rather than as
                            // exceptions, and they take the same fallback as an empty or null
                            // body.
                            resetAdLists()
                            addDefaultAdIds()
                            if (!appInitialized) {
                                appInitialized = true
                                (application as MyApplication).configureAds()
                            }
                            Log.d("checkAds", "Dir: Local, If API Null")
                            showBannerAd()
                        }
                    })
            } catch (e: Exception) {
                // Catches only what is thrown while the call is built or enqueued; errors during
                // the request reach onFailure instead.
                resetAdLists()
                addDefaultAdIds()
                if (!appInitialized) {
                    appInitialized = true
                    (application as MyApplication).configureAds()
                }
                Log.d("checkAds", "Dir: Local, If API Exception")
                showBannerAd()
            }

        } else {
            // This offline path waits 3 s, longer than the 2 s used by the other no-ads paths.
            binding.bannerContainer.visibility = android.view.View.GONE
            Handler(mainLooper).postDelayed({
                startNextActivity()
            }, 3000)
        }
    }


    /**
     * Each list is replaced with a new ArrayList instead of being cleared, so any code still
     * holding an old list reference keeps its old contents. All 14 lists are reset, including
     * listDriveID, which addDefaultAdIds does not refill.
     */
    private fun resetAdLists() {
        CommonAdsApi.listIDAdsOpenSplash = ArrayList()
        CommonAdsApi.listIDAdsInterIntro = ArrayList()
        CommonAdsApi.listIDAdsIAll = ArrayList()
        CommonAdsApi.listIDAdsNative_intro = ArrayList()
        CommonAdsApi.listIDAdsNative_lang = ArrayList()
        CommonAdsApi.listIDAdsNative_per = ArrayList()
        CommonAdsApi.listIDAdsBanner = ArrayList()
        CommonAdsApi.listIDAdsNative_All = ArrayList()
        CommonAdsApi.listDriveID = ArrayList()

        CommonAdsApi.banner_splash = ArrayList()
        CommonAdsApi.inter_splash = ArrayList()
        CommonAdsApi.inter_permission = ArrayList()
        CommonAdsApi.native_readytouse = ArrayList()
        CommonAdsApi.banner_collapsible = ArrayList()
    }

    // true: hiện quảng cáo mở app, false: hiện interstitial (theo tỉ lệ từ remote config)
    private fun rollAdChance(): Boolean {
        return try {
            // Only the first entry of adChanceList is used. An empty list or a non-numeric entry
            // throws here, so the method returns true and the app-open path is taken.
            val chanceStr = RemoteConfig.adChanceList[0]
            val chance = chanceStr.toInt()
            // nextInt(100) + 1 gives 1..100. With "30", values 1..30 pass, 30 of 100 rolls; 100 or
            // more always passes, 0 or less never does.
            val randomValue = Random().nextInt(100) + 1 // từ 1 đến 100
            randomValue <= chance
        } catch (e: Exception) {
            true
        }
    }
    /**
     * All three conditions must hold for the banner: the network is up, banner_splash has at least
     * one id, and remoteBannerSplash is true. Otherwise the banner step is skipped and the roll
     * happens after a fixed delay.
     */
    private fun showBannerAd() {
        if (NetworkUtils.isNetworkAvailable(this) && CommonAdsApi.banner_splash.isNotEmpty() && RemoteConfig.remoteBannerSplash) {
            binding.bannerContainer.visibility = android.view.View.VISIBLE
            val bannerCallback = object : BannerAdCallback() {
                // Only onAdClosed is overridden here, so the roll between app-open and
                // interstitial starts from that event of the banner callback.
                override fun onAdClosed() {
                    super.onAdClosed()
                    // ✅ Xác định luồng tiếp theo sau khi quảng cáo banner đóng
                    if (rollAdChance()) {
                        showAppOpenSplash()
                    } else {
                        showSplashInterstitial()
                    }
                }
            }
            AdMobManager.getInstance().loadSplashBanner(
                this,
                CommonAdsApi.banner_splash,
                CommonAdsApi.listDriveID,
                bannerCallback,
                2000
            )
        } else {
            binding.bannerContainer.visibility = android.view.View.GONE
            // Receives listDriveID, which is empty after any fallback in fetchRemoteAds because
            // resetAdLists cleared it and nothing refilled it.
            FallbackAdHelper.getInstance().load(this, CommonAdsApi.listDriveID, true)
            // After 1.5 s the same 50/50-by-config roll as the banner path picks the full-screen
            // ad.
            Handler(mainLooper).postDelayed({
                if (rollAdChance()) {
                    showAppOpenSplash()
                } else {
                    showSplashInterstitial()
                }
            }, 1500)
        }
    }

    /**
     * The interstitial is tried only when the network is up, inter_splash has ids and
     * remoteInterSplash is true; otherwise the next screen opens at once.
     */
    private fun showSplashInterstitial() {
        if (NetworkUtils.isNetworkAvailable(this) && CommonAdsApi.inter_splash.size > 0 && RemoteConfig.remoteInterSplash) {
            AdsHelper.getInstance()
                .loadAndShowSplashInterstitial(this, CommonAdsApi.inter_splash, 15000, 3500, object : InterstitialCallback() {
                    // Closed, failed to load and failed to show all lead to startNextActivity, so
                    // a missing or broken ad never stops the launch.
                    override fun onAdClosed() {
                        super.onAdClosed()
                        startNextActivity()
                    }

                    override fun onAdFailedToLoad(error: AdError?) {
                        super.onAdFailedToLoad(error)
                        startNextActivity()
                    }

                    override fun onAdFailedToShow(error: AdError?) {
                        super.onAdFailedToShow(error)
                        startNextActivity()
                    }
                })
        } else {
            startNextActivity()
        }
    }

    private fun showAppOpenSplash() {
        // Requires the network, at least one open-splash id and remoteOpenSplash; if any of these
        // is missing, the next screen opens at once with no interstitial tried instead.
        if (NetworkUtils.isNetworkAvailable(this) && CommonAdsApi.listIDAdsOpenSplash.size > 0 && RemoteConfig.remoteOpenSplash) {
            // Only onAdClosed is overridden, so the next screen follows that event of the app-open
            // callback.
            openAdCallback = object : NativeAdCallback() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    startNextActivity()
                }
            }
            AppOpenManager.getInstance().loadAndShowSplashAd(
                this, CommonAdsApi.listIDAdsOpenSplash,
                true,
                openAdCallback
            )
        } else {
            startNextActivity()
        }
    }

    // Chọn màn hình tiếp theo dựa trên trạng thái đã lưu và remote config
    private fun startNextActivity() {
        // The first matching rule wins, in this order: language, intro, permission, login, main.
        // For example, a stored index of 3 with remoteShowLanguage holding "3" opens
        // LanguageStartActivity even when remoteShowIntro is true.
        if (AppPrefs.getLanguageIndex(this) == 1) {
            startActivity(Intent(this@SplashActivity, LanguageStartActivity::class.java))
        } else if (RemoteConfig.remoteShowLanguage.contains(AppPrefs.getLanguageIndex(this).toString())) {
            startActivity(Intent(this@SplashActivity, LanguageStartActivity::class.java))
        } else if (RemoteConfig.remoteShowIntro) {
            startActivity(Intent(this@SplashActivity, IntroActivity::class.java))
        } else if (!PermissionChecker.isGranted(this)) {
            startActivity(Intent(this@SplashActivity, PermissionActivity::class.java))
        } else if (RemoteConfig.remoteShowPermission.contains(AppPrefs.getLanguageIndex(this).toString())) {
            startActivity(Intent(this@SplashActivity, PermissionActivity::class.java))
        } else if (RemoteConfig.remoteShowLogin) {
            // A missing key reads as "" through the default, so a user with no stored password
            // gets RegisterActivity and any non-empty value gets LoginActivity.
            if (AppPrefs.getString(
                    this,
                    AppConstants.getPasswordKey(), ""
                ) == ""
            ) {
                startActivity(Intent(this@SplashActivity, RegisterActivity::class.java))
            } else {
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
            }
        } else {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        }


        // Runs after whichever screen was started, so this screen leaves the back stack and Back
        // on the next screen does not return here.
        finish()
    }

    /**
     * Left empty; all work for this screen starts in initViews.
     */
    override fun setupListeners() {
    }

    override fun initData() {}
}
