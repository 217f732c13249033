/*
 * Shows a screen with a native ad and a start button. On start it may show an interstitial before
 * sending the user to register, login or the main screen. initViews requests the native ad on the
 * UI thread and runs the interstitial checks on a new thread; that thread hands the load back to
 * the UI thread, and the result is stored in interstitialAd. The click handler reads that field
 * later: if it is still null, or any network, remote-flag or timing check fails, navigateNext runs
 * at once. The ad IDs, flags and lastInterTime are static fields shared with the other onboarding
 * screens.
 */
package com.valvira.manager.passwords.features.permission;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.sapp.admob.AppOpenManager;
import com.ads.sapp.admob.AdMobManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvira.manager.passwords.R;
import com.valvira.manager.passwords.CallApiAds.CommonAdsApi;
import com.valvira.manager.passwords.features.login.LoginActivity;
import com.valvira.manager.passwords.features.main.MainActivity;
import com.valvira.manager.passwords.features.register.RegisterActivity;

import utils.AppConstants;
import utils.AppPrefs;
import utils.RemoteConfig;

import java.util.Objects;

import ads.AdsHelper;
import interstitial.InterstitialCallback;
import app.base.BaseActivity;
import callback.NativeAdCallback;
import app.ui.binding.ActivityAlmostReadyBinding;
import fallback.FallbackAdHelper;
import app.styleable.NetworkUtils;
import app.styleable.Analytics;
import wrapper.InterstitialAd;

public class AlmostReadyActivity extends BaseActivity<ActivityAlmostReadyBinding> {

    /**
     * Null until loadInterstitial has run on the UI thread, so a click that comes before loading
     * has finished navigates without an ad.
     */
    InterstitialAd interstitialAd;

    @NonNull
    @Override
    public ActivityAlmostReadyBinding createBinding() {
        return ActivityAlmostReadyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupListeners() {
        binding.startText.setOnClickListener(this::onContinueClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the app-open manager is told again each time this screen comes
        // back to the foreground.
        AppOpenManager.getInstance().disableResumeForActivity(AlmostReadyActivity.class);
    }

    @Override
    public void initViews() {
        // The native ad request starts on the calling thread, while the interstitial checks are
        // moved to a background thread.
        loadNativeAd();
        loadInterstitialInBackground();
    }

    @Override
    public void initData() {

    }

    // ════════════════════════════════════════════════════════════════════
    // INTERSTITIAL
    // ════════════════════════════════════════════════════════════════════

    private void loadInterstitial() {
        interstitialAd = AdsHelper.getInstance().loadInterstitial(this, CommonAdsApi.listIDAdsIAll);
    }

    private void checkAndLoadInterstitial() {
        // With no network the load is skipped and interstitialAd stays null, which later sends the
        // click straight to navigateNext.
        if (!NetworkUtils.isNetworkAvailable(this)) return;
        // The list is checked for null before isEmpty is called, and the interstitialAd == null
        // test keeps a second load from replacing an ad already held.
        if (interstitialAd == null
                && CommonAdsApi.listIDAdsIAll != null
                && RemoteConfig.remoteInterReadytouse
                && FallbackAdHelper.getInstance().canShowAds(this)
                && !CommonAdsApi.listIDAdsIAll.isEmpty()) {

            // This method runs on the background thread from loadInterstitialInBackground, so the
            // load itself is posted back to the UI thread.
            runOnUiThread(this::loadInterstitial);
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // CLICKS
    // ════════════════════════════════════════════════════════════════════

    /** START → check interstitial → navigate */
    private void onContinueClick(View view) {
        runOnUiThread(this::showInterstitialThenNavigate);
    }

    private void showInterstitialThenNavigate() {
        Analytics.logEvent(this, "permission_continue_click");

        // If any one condition fails, the ad is skipped; the analytics event above has already
        // been logged by then.
        if (!NetworkUtils.isNetworkAvailable(this)
                || CommonAdsApi.listIDAdsIAll.isEmpty()
                || !RemoteConfig.remoteInterReadytouse
                || !FallbackAdHelper.getInstance().canShowAds(this)) {
            navigateNext();
            return;
        }

        try {
            // Both gaps are measured in milliseconds. Example: remoteIntervalFromStart 30 means
            // more than 30000 ms must have passed since remoteFetchTime.
            boolean interIntervalReady = System.currentTimeMillis() - RemoteConfig.remoteFetchTime
                    > RemoteConfig.remoteIntervalFromStart * 1000L;
            boolean interClickReady = System.currentTimeMillis() - RemoteConfig.lastInterTime
                    > RemoteConfig.remoteIntervalBetween * 1000L;

            // Both gaps must be exceeded. Example: with remoteFetchTime at T and
            // remoteIntervalFromStart 30, a click at T + 20000 ms gives 20000 > 30000, which is
            // false, so the user moves on without an ad even if one is loaded.
            if (!interIntervalReady || !interClickReady) {
                navigateNext();
                return;
            }

            if (interstitialAd != null) {
                // When an ad is shown, navigation waits for onAdClosed, so nothing else moves the
                // user on while the ad is up.
                AdsHelper.getInstance().showInterstitial(
                        this,
                        interstitialAd,
                        new InterstitialCallback() {
                            @Override
                            public void onAdShown() {
                                super.onAdShown();
                                // Writing the show time to the shared RemoteConfig field makes
                                // interClickReady false on every onboarding screen until
                                // remoteIntervalBetween seconds have passed.
                                RemoteConfig.lastInterTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onAdClosed() {
                                navigateNext();
                            }
                        }, true);
            } else {
                navigateNext();
            }
        } catch (Exception exception) {
            // An exception from the checks or from showing the ad still moves the user on, so a
            // failure here does not leave the user stuck on this screen.
            navigateNext();
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // BACKGROUND LOAD
    // ════════════════════════════════════════════════════════════════════

    private void loadInterstitialInBackground() {
        new Thread(this::checkAndLoadInterstitial).start();
    }

    // ════════════════════════════════════════════════════════════════════
    // NATIVE
    // ════════════════════════════════════════════════════════════════════

    private void loadNativeAd() {
        try {
            // The ad is requested only when all four checks pass. Otherwise the container is made
            // INVISIBLE, which hides it but keeps its space in the layout.
            if (isNetworkConnected(this)
                    && CommonAdsApi.native_readytouse.size() != 0
                    && RemoteConfig.remoteNativeReadytouse
                    && FallbackAdHelper.getInstance().canShowAds(this)) {
                AdMobManager.getInstance().loadNativeAd(this, CommonAdsApi.native_readytouse, new NativeAdCallback() {
                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed load hides the container the same way as the skipped case does.
                        binding.adsContainer.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        super.onNativeAdLoaded(nativeAd);
                        // The view is inflated with a null parent and added only after
                        // removeAllViews, so any earlier child of the container is replaced by
                        // this ad view.
                        NativeAdView adsView = (NativeAdView) LayoutInflater.from(AlmostReadyActivity.this)
                                .inflate(R.layout.layout_native_permisison, null);
                        binding.adsContainer.removeAllViews();
                        binding.adsContainer.addView(adsView);
                        AdMobManager.getInstance().populateNativeAd(nativeAd, adsView);
                        FallbackAdHelper.getInstance().trackAdView(adsView,"OT");
                    }
                });
            } else {
                binding.adsContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception exception) {
            // Exceptions here are only printed, and the screen stays usable without an ad.
            exception.printStackTrace();
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // NAVIGATE
    // ════════════════════════════════════════════════════════════════════

    private void navigateNext() {
        // markShown is written before the target is chosen, so every exit through this method
        // records it.
        AppPrefs.markShown(this);
        if (RemoteConfig.remoteShowLogin) {
            String password = AppPrefs.getString(this, AppConstants.INSTANCE.getPasswordKey(), "");
            // getString defaults to "", so a missing key and a stored empty value both lead to
            // registration.
            if (Objects.equals(password, "")) {
                startActivity(new Intent(this, RegisterActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // finishAffinity finishes this activity and the activities below it in the task that share
        // its affinity, so Back on the next screen does not return to onboarding.
        finishAffinity();
    }
}
