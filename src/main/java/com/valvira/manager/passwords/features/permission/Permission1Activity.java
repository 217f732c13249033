/*
 * Shows a screen with a native ad and two buttons, enable and skip, which both run the same
 * interstitial-then-navigate steps. As on the other onboarding screens, a background thread checks
 * the interstitial conditions and posts the load to the UI thread, which stores the ad in
 * interstitialAd for either click to read. The interstitial uses the inter_permission ID list and
 * the remoteInterPermission flag; the native ad uses listIDAdsNative_per and remoteNativePer.
 * navigateNext can route through AlmostReadyActivity when the remote test flag is on and the
 * stored open count is listed in remoteShowReadytouse; otherwise it goes to register, login or
 * main. Every path ends with finishAffinity.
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
import callback.NativeAdCallback;
import fallback.FallbackAdHelper;
import app.styleable.NetworkUtils;
import app.styleable.Analytics;
import app.base.BaseActivity;
import app.ui.binding.PermissionRequiredBinding;
import wrapper.InterstitialAd;

public class Permission1Activity extends BaseActivity<PermissionRequiredBinding> {

    /**
     * Written only by loadInterstitial on the UI thread and read by both click handlers; while it
     * is null, a click navigates without an ad.
     */
    InterstitialAd interstitialAd;

    @NonNull
    @Override
    public PermissionRequiredBinding createBinding() {
        return PermissionRequiredBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void setupListeners() {
        binding.enableText.setOnClickListener(this::onContinueClick);
        // Both buttons log the same event and run the same checks; only the handler method they
        // call differs.
        binding.skipText.setOnClickListener(this::onSecondButtonClick);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the flow without navigating forward, so markShown is not written on this
        // path.
        finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the app-open manager is told again each time this screen
        // returns.
        AppOpenManager.getInstance().disableResumeForActivity(Permission1Activity.class);
    }

    @Override
    public void initViews() {
        // Logged from initViews, before either ad request starts.
        Analytics.logEvent(this, "permission_open");
        loadNativeAd();
        loadInterstitialInBackground();
    }

    @Override
    public void initData() {}

    // ════════════════════════════════════════════════════════════════════
    // INTERSTITIAL
    // ════════════════════════════════════════════════════════════════════

    private void loadInterstitial() {
        interstitialAd = AdsHelper.getInstance().loadInterstitial(this, CommonAdsApi.inter_permission);
    }

    private void checkAndLoadInterstitial() {
        // With no network the load is skipped, and both buttons then go straight to navigateNext.
        if (!NetworkUtils.isNetworkAvailable(this)) return;
        // The list is null-checked before isEmpty, and the interstitialAd == null test keeps an ad
        // already held from being reloaded.
        if (interstitialAd == null
                && CommonAdsApi.inter_permission != null
                && RemoteConfig.remoteInterPermission
                && FallbackAdHelper.getInstance().canShowAds(this)
                && !CommonAdsApi.inter_permission.isEmpty()) {

            // The checks ran on the background thread from loadInterstitialInBackground, so the
            // load is posted back to the UI thread.
            runOnUiThread(this::loadInterstitial);
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // CLICKS
    // ════════════════════════════════════════════════════════════════════

    /** Main button → check interstitial → navigate */
    private void onContinueClick(View view) {
        runOnUiThread(this::showInterstitialThenNavigate);
    }

    /** Second button → same flow as the main button */
    private void onSecondButtonClick(View view) {
        runOnUiThread(this::showInterstitialThenNavigateAlt);
    }

    private void showInterstitialThenNavigate() {
        Analytics.logEvent(this, "permission_continue_click");

        // If any check fails, the user navigates immediately. The ad is tried only when the
        // network is up, the ID list has entries, remoteInterPermission is on and the fallback
        // helper allows ads.
        if (!NetworkUtils.isNetworkAvailable(this)
                || CommonAdsApi.inter_permission.isEmpty()
                || !RemoteConfig.remoteInterPermission
                || !FallbackAdHelper.getInstance().canShowAds(this)) {
            navigateNext();
            return;
        }

        try {
            // Compared in milliseconds. Example:
            // remoteIntervalBetween 5 requires more than 5000 ms since lastInterTime.
            boolean interIntervalReady = System.currentTimeMillis() - RemoteConfig.remoteFetchTime
                    > RemoteConfig.remoteIntervalFromStart * 1000L;
            boolean interClickReady = System.currentTimeMillis() - RemoteConfig.lastInterTime
                    > RemoteConfig.remoteIntervalBetween * 1000L;

            // Example: an ad shown on an earlier screen at time L with remoteIntervalBetween 10,
            // and a click at L + 8000 ms, gives 8000 > 10000, which is false, so this screen skips
            // the ad.
            if (!interIntervalReady || !interClickReady) {
                navigateNext();
                return;
            }

            if (interstitialAd != null) {
                // When an ad is shown, navigation is deferred to onAdClosed instead of happening
                // here.
                AdsHelper.getInstance().showInterstitial(
                        this,
                        interstitialAd,
                        new InterstitialCallback() {
                            @Override
                            public void onAdShown() {
                                super.onAdShown();
                                // The shared lastInterTime is updated when the ad appears, not
                                // when it closes, so the spacing counts from the moment of
                                // showing.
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
            // Any exception still navigates, so the button always leads somewhere.
            navigateNext();
        }
    }

    /**
     * Follows showInterstitialThenNavigate step for step, including the same analytics event name,
     * so the two buttons log identically.
     */
    private void showInterstitialThenNavigateAlt() {
        Analytics.logEvent(this, "permission_continue_click");

        if (!NetworkUtils.isNetworkAvailable(this)
                || CommonAdsApi.inter_permission.isEmpty()
                || !RemoteConfig.remoteInterPermission
                || !FallbackAdHelper.getInstance().canShowAds(this)) {
            navigateNext();
            return;
        }

        try {
            boolean interIntervalReady = System.currentTimeMillis() - RemoteConfig.remoteFetchTime
                    > RemoteConfig.remoteIntervalFromStart * 1000L;
            boolean interClickReady = System.currentTimeMillis() - RemoteConfig.lastInterTime
                    > RemoteConfig.remoteIntervalBetween * 1000L;

            // Either unmet interval sends the user on without an ad.
            if (!interIntervalReady || !interClickReady) {
                navigateNext();
                return;
            }

            if (interstitialAd != null) {
                AdsHelper.getInstance().showInterstitial(
                        this,
                        interstitialAd,
                        new InterstitialCallback() {
                            @Override
                            public void onAdShown() {
                                super.onAdShown();
                                // Same shared timestamp update as the main button's callback.
                                RemoteConfig.lastInterTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onAdClosed() {
                                navigateNext();
                            }
                        }, true);
            } else {
                // No ad loaded yet, so the user moves on directly.
                navigateNext();
            }
        } catch (Exception exception) {
            // Failures while checking or showing the ad fall back to navigation.
            navigateNext();
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // BACKGROUND LOAD
    // ════════════════════════════════════════════════════════════════════

    private void loadInterstitialInBackground() {
        // Runs the condition checks off the UI thread; only the load is posted back.
        new Thread(this::checkAndLoadInterstitial).start();
    }

    // ════════════════════════════════════════════════════════════════════
    // NATIVE
    // ════════════════════════════════════════════════════════════════════

    private void loadNativeAd() {
        try {
            // The ad is requested only when all four checks pass; otherwise the container is made
            // INVISIBLE and keeps its space in the layout.
            if (isNetworkConnected(this)
                    && CommonAdsApi.listIDAdsNative_per.size() != 0
                    && RemoteConfig.remoteNativePer
                    && FallbackAdHelper.getInstance().canShowAds(this)) {
                AdMobManager.getInstance().loadNativeAd(this, CommonAdsApi.listIDAdsNative_per, new NativeAdCallback() {
                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed load hides the container, the same as when the request is
                        // skipped.
                        binding.adsContainer.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        super.onNativeAdLoaded(nativeAd);
                        // Uses layout_native_show_small_below, unlike the other two screens, and
                        // inflates it with a null parent before adding it to the cleared
                        // container.
                        NativeAdView adsView = (NativeAdView) LayoutInflater.from(Permission1Activity.this)
                                .inflate(R.layout.layout_native_show_small_below, null);
                        binding.adsContainer.removeAllViews();
                        binding.adsContainer.addView(adsView);
                        AdMobManager.getInstance().populateNativeAd(nativeAd, adsView);
                        // The "PE" tag passed to trackAdView is the same one PermissionActivity
                        // passes.
                        FallbackAdHelper.getInstance().trackAdView(adsView,"PE");
                    }
                });
            } else {
                binding.adsContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception exception) {
            // Exceptions are only printed; the screen works without the ad.
            exception.printStackTrace();
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // NAVIGATE
    // ════════════════════════════════════════════════════════════════════

    private void navigateNext() {
        // Logged on every path into navigation: checks failed, ad skipped, ad closed or exception.
        Analytics.logEvent(this, "permission_continue_view");
        if (RemoteConfig.remoteTestAdsInterReadytouse){
            int count = AppPrefs.getOpenCount(this);
            // The count is turned into decimal text, so a count of 2 looks for "2". On this branch
            // markShown is not written here; AlmostReadyActivity writes it when the user leaves
            // that screen.
            if (RemoteConfig.remoteShowReadytouse.contains(String.valueOf(count))) {
                startActivity(new Intent(this, AlmostReadyActivity.class));
            }
            else {
                // Recorded before the target is chosen, on every path that skips the almost-ready
                // screen.
                AppPrefs.markShown(this);
                if (RemoteConfig.remoteShowLogin) {
                    // The "" default means a missing key and a stored empty value both lead to
                    // registration.
                    String password = AppPrefs.getString(this, AppConstants.INSTANCE.getPasswordKey(), "");
                    if (Objects.equals(password, "")) {
                        startActivity(new Intent(this, RegisterActivity.class));
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
            }
        }else {
            // With the remote test flag off, routing is the same as the inner else branch above.
            AppPrefs.markShown(this);
            if (RemoteConfig.remoteShowLogin) {
                String password = AppPrefs.getString(this, AppConstants.INSTANCE.getPasswordKey(), "");
                if (Objects.equals(password, "")) {
                    startActivity(new Intent(this, RegisterActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        // Runs after whichever startActivity was called, so this screen and the activities below
        // it with the same affinity are finished.
        finishAffinity();
    }
}
