/*
 * Shows a notification-permission switch, a continue button and a native ad. Continue then moves
 * on using the same interstitial and routing rules as Permission1Activity. Tapping the switch asks
 * for POST_NOTIFICATIONS through an AndroidX result launcher. If the request is denied and no
 * rationale can be shown, the user is sent to the app's system settings page, with app-open resume
 * turned off while that page is open. onResume and the permission callback both redraw the switch
 * from PermissionChecker, so a grant made in settings shows up on return. requestInFlight stops a
 * second tap from launching another request while one is pending, and Continue works whatever the
 * permission state.
 */
package com.valvira.manager.passwords.features.permission;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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
import utils.PermissionChecker;
import utils.RemoteConfig;

import java.util.Map;
import java.util.Objects;

import ads.AdsHelper;
import interstitial.InterstitialCallback;
import callback.NativeAdCallback;
import fallback.FallbackAdHelper;
import app.styleable.Analytics;
import app.styleable.NetworkUtils;
import app.base.BaseActivity;
import app.ui.binding.PermissionBinding;
import wrapper.InterstitialAd;

public class PermissionActivity extends BaseActivity<PermissionBinding> {

    /**
     * Null until loadInterstitial runs on the UI thread; while it is null, the continue click
     * navigates without an ad.
     */
    InterstitialAd interstitialAd;

    @NonNull
    @Override
    public PermissionBinding createBinding() {
        return PermissionBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void setupListeners() {
        binding.swPermission.setOnClickListener(this::onAllowClick);
        binding.btnContinue.setOnClickListener(this::onContinueClick);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppOpenManager.getInstance().disableResumeForActivity(PermissionActivity.class);
        // Redrawing here as well as in the permission callback picks up a grant or revoke made in
        // system settings while the app was in the background.
        binding.swPermission.setImageDrawable(ContextCompat.getDrawable(this,
                PermissionChecker.isGranted(this) ? R.drawable.sw_true : R.drawable.sw_false));
        // The button's text colour follows the grant state, but onContinueClick does not check the
        // permission.
        binding.btnContinue.setTextColor(ContextCompat.getColor(this,
                PermissionChecker.isGranted(this) ? R.color.color_FF7628 : R.color.color_939393));
    }

    @Override
    public void initViews() {
        Analytics.logEvent(this, "permission_open");
        // Here the interstitial checks start before the native ad request; both are asynchronous,
        // so neither waits for the other.
        loadInterstitialInBackground();
        loadNativeAd();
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
        // With no network, interstitialAd stays null and Continue navigates directly.
        if (!NetworkUtils.isNetworkAvailable(this)) return;
        if (interstitialAd == null
                && CommonAdsApi.inter_permission != null
                && RemoteConfig.remoteInterPermission
                && FallbackAdHelper.getInstance().canShowAds(this)
                && !CommonAdsApi.inter_permission.isEmpty()) {

            // The checks run on a background thread, so the load is posted to the UI thread.
            runOnUiThread(this::loadInterstitial);
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // ALLOW BUTTON → request permission
    // ════════════════════════════════════════════════════════════════════

    String[] notificationPermissions;

    {
        // Instance initializer that builds a one-element array, because RequestMultiplePermissions
        // takes an array of permission names.
        notificationPermissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
    }

    /**
     * Registered in a field initializer, so the launcher exists before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            PermissionActivity::onSettingsResult
    );

    /**
     * Static and ignores the result. It re-enables app-open resume only when remoteAppOpenResume
     * is set, so with that flag off, resume stays disabled after a visit to settings.
     */
    private static void onSettingsResult(ActivityResult result) {
        if (RemoteConfig.remoteAppOpenResume) {
            AppOpenManager.getInstance().enableAppResume();
        }
    }

    /**
     * Its callback receives a map from permission name to whether it was granted.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    this::onPermissionResult
            );

    /**
     * Set in onAllowClick just before launching and cleared at the end of onPermissionResult; taps
     * in between return early.
     */
    boolean requestInFlight = false;

    private void onPermissionResult(Map<String, Boolean> result) {
        // The switch is redrawn from PermissionChecker rather than from the map, so it matches the
        // actual grant state.
        binding.swPermission.setImageDrawable(ContextCompat.getDrawable(this,
                PermissionChecker.isGranted(this) ? R.drawable.sw_true : R.drawable.sw_false));

        // Denied without a rationale to show: open the app's settings page instead
        if (Boolean.FALSE.equals(result.get(Manifest.permission.POST_NOTIFICATIONS))
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            // This branch runs only when the map holds FALSE for the permission. A missing key
            // gives null, and Boolean.FALSE.equals(null) is false, so no settings page opens in
            // that case.
            String pkg = getPackageName();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + pkg));
            // App-open resume is turned off before leaving for settings and turned back on in
            // onSettingsResult, which depends on the remote flag.
            AppOpenManager.getInstance().disableAppResume();
            settingsLauncher.launch(intent);
        }
        // Restores the ad container that onAllowClick hid, using the same four checks as
        // loadNativeAd.
        if (isNetworkConnected(this)
                && CommonAdsApi.listIDAdsNative_per.size() != 0
                && RemoteConfig.remoteNativePer
                && FallbackAdHelper.getInstance().canShowAds(this)) {
            binding.adsContainer.setVisibility(View.VISIBLE);
        } else {
            binding.adsContainer.setVisibility(View.INVISIBLE);
        }
        // Cleared last, after any settings launch, so the switch accepts taps again only once this
        // callback has finished.
        requestInFlight = false;
    }

    private void onAllowClick(View view) {
        Analytics.logEvent(this, "permission_allow_click");
        // The event is logged on every tap, before the guard. A tap does nothing further when the
        // permission is already granted or a request is pending.
        if (PermissionChecker.isGranted(this) || requestInFlight) return;
        // The ad container is hidden while the request runs; onPermissionResult decides whether it
        // comes back.
        binding.adsContainer.setVisibility(View.INVISIBLE);
        requestInFlight = true;
        // The result arrives in onPermissionResult through permissionLauncher.
        permissionLauncher.launch(notificationPermissions);

    }

    // ════════════════════════════════════════════════════════════════════
    // CONTINUE BUTTON
    // ════════════════════════════════════════════════════════════════════

    private void onContinueClick(View view) {
        runOnUiThread(this::showInterstitialThenNavigate);
    }

    private void showInterstitialThenNavigate() {
        Analytics.logEvent(this, "permission_continue_click");

        // Any failing check skips the ad and navigates immediately.
        if (!NetworkUtils.isNetworkAvailable(this)
                || CommonAdsApi.inter_permission.isEmpty()
                || !RemoteConfig.remoteInterPermission
                || !FallbackAdHelper.getInstance().canShowAds(this)) {
            navigateNext();
            return;
        }

        try {
            // Compared in milliseconds. Example:
            // remoteIntervalFromStart 60 requires more than 60000 ms since remoteFetchTime.
            boolean interIntervalReady = System.currentTimeMillis() - RemoteConfig.remoteFetchTime
                    > RemoteConfig.remoteIntervalFromStart * 1000L;
            boolean interClickReady = System.currentTimeMillis() - RemoteConfig.lastInterTime
                    > RemoteConfig.remoteIntervalBetween * 1000L;

            // Both gaps must be exceeded. For example, 45 s after the fetch with
            // remoteIntervalFromStart 60 gives 45000 > 60000, which is false, so the user moves on
            // without an ad.
            if (!interIntervalReady || !interClickReady) {
                navigateNext();
                return;
            }

            if (interstitialAd != null) {
                // When an ad is shown, navigation waits for onAdClosed.
                AdsHelper.getInstance().showInterstitial(
                        this,
                        interstitialAd,
                        new InterstitialCallback() {
                            @Override
                            public void onAdShown() {
                                super.onAdShown();
                                // The shared lastInterTime is stamped when the ad appears, which
                                // spaces out ads across all onboarding screens.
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
            // Any exception still navigates, so Continue always leads somewhere.
            navigateNext();
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // BACKGROUND LOAD
    // ════════════════════════════════════════════════════════════════════

    private void loadInterstitialInBackground() {
        // Only the condition checks run on this thread; the load is posted back to the UI thread.
        new Thread(this::checkAndLoadInterstitial).start();
    }

    // ════════════════════════════════════════════════════════════════════
    // NATIVE
    // ════════════════════════════════════════════════════════════════════

    private void loadNativeAd() {
        try {
            // The ad is requested only when all four checks pass; otherwise the container is made
            // INVISIBLE and keeps its layout space.
            if (isNetworkConnected(this)
                    && CommonAdsApi.listIDAdsNative_per.size() != 0
                    && RemoteConfig.remoteNativePer
                    && FallbackAdHelper.getInstance().canShowAds(this)) {
                AdMobManager.getInstance().loadNativeAd(this, CommonAdsApi.listIDAdsNative_per, new NativeAdCallback() {
                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed load hides the container, the same as the skipped case.
                        binding.adsContainer.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        super.onNativeAdLoaded(nativeAd);
                        // Inflated with a null parent and added after removeAllViews, so any
                        // earlier child of the container is replaced.
                        NativeAdView adsView = (NativeAdView) LayoutInflater.from(PermissionActivity.this)
                                .inflate(R.layout.layout_native_permisison, null);
                        binding.adsContainer.removeAllViews();
                        binding.adsContainer.addView(adsView);
                        AdMobManager.getInstance().populateNativeAd(nativeAd, adsView);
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
        // Logged on every path into navigation, whether or not an ad was shown.
        Analytics.logEvent(this, "permission_continue_view");
        if (RemoteConfig.remoteTestAdsInterReadytouse){
            int count = AppPrefs.getOpenCount(this);
            // Example: with remoteShowReadytouse holding "1", only the first counted session sees the
            // almost-ready screen.
            if (RemoteConfig.remoteShowReadytouse.contains(String.valueOf(count))) {
                // markShown is not written on this branch; AlmostReadyActivity writes it when the
                // user leaves that screen.
                startActivity(new Intent(this, AlmostReadyActivity.class));
            }
            else {
                // Recorded before choosing the target, on every path that skips the almost-ready
                // screen.
                AppPrefs.markShown(this);
                if (RemoteConfig.remoteShowLogin) {
                    // The "" default makes a missing key and a stored empty value both lead to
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
            // With the remote test flag off, routing is the same as the inner else branch.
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
        // Runs after whichever startActivity was called, finishing this screen and the activities
        // below it with the same affinity.
        finishAffinity();
    }
}
