/*
 * First-run language picker that shows a native ad, lets the user choose from eight languages,
 * saves the choice and then moves on to the next onboarding screen or the main screen. The adapter
 * reports each pick through setSelectedLanguage, which only updates selectedLanguage; nothing is
 * saved until the done button is pressed. onContinueClicked then picks exactly one destination
 * from the open count, the remote config flags, the permission state and the stored password, and
 * closes this screen.
 */
package com.valvira.manager.passwords.features.Language;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.styleable.Analytics;
import app.ui.binding.ActivityLanguageStartBinding;

import com.ads.sapp.admob.AppOpenManager;
import com.ads.sapp.admob.AdMobManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvira.manager.passwords.CallApiAds.CommonAdsApi;
import com.valvira.manager.passwords.features.intro.IntroActivity;
import com.valvira.manager.passwords.features.login.LoginActivity;
import com.valvira.manager.passwords.features.main.MainActivity;
import com.valvira.manager.passwords.features.permission.PermissionActivity;
import com.valvira.manager.passwords.features.register.RegisterActivity;

import utils.AppConstants;
import utils.AppPrefs;
import utils.LanguageSettings;
import utils.PermissionChecker;
import utils.RemoteConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import language.LanguageItem;
import language.LanguageStartAdapter;

import callback.NativeAdCallback;

public class LanguageStartActivity extends BaseActivity<ActivityLanguageStartBinding> {

    List<LanguageItem> languageList;
    String selectedLanguage;

    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    @NonNull
    @Override
    public ActivityLanguageStartBinding createBinding() {
        return ActivityLanguageStartBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so resume handling stays disabled for this screen each time it
        // comes back to the foreground.
        AppOpenManager.getInstance().disableResumeForActivity(LanguageStartActivity.class);
    }

    @Override
    public void initViews() {
        loadNativeAd();
        Analytics.logEvent(this, "LFO_view");

        // Starts as the saved code, so pressing done without picking anything saves the same value
        // back.
        selectedLanguage = LanguageSettings.getLanguage(this);
        buildLanguageList();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LanguageStartAdapter languageAdapter = new LanguageStartAdapter(languageList, this::setSelectedLanguage, this);
        languageAdapter.setSelectedLanguage(selectedLanguage);

        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(languageAdapter);
        binding.doneButton.setOnClickListener(this::onContinueClicked);
    }

    private void setSelectedLanguage(String languageCode) {
        selectedLanguage = languageCode;
    }

    private void buildLanguageList() {
        languageList = new ArrayList<>();

        // Uses the saved code when it is non-null and non-empty, and otherwise the device locale's
        // language. For example, an English device with nothing saved gives "en".
        String currentLanguageCode = (LanguageSettings.getLanguage(this) != null && !LanguageSettings.getLanguage(this).isEmpty()) ? LanguageSettings.getLanguage(this) : Locale.getDefault().getLanguage();

        languageList.add(new LanguageItem("Chinese", "zh"));
        languageList.add(new LanguageItem("English", "en"));
        languageList.add(new LanguageItem("French", "fr"));
        languageList.add(new LanguageItem("German", "de"));
        languageList.add(new LanguageItem("Hindi", "hi"));
        languageList.add(new LanguageItem("Indonesia", "in"));
        languageList.add(new LanguageItem("Portuguese", "pt"));
        languageList.add(new LanguageItem("Spanish", "es"));


        // Move the current language to the top of the list.
        for (int i = 0; i < languageList.size(); ++i) {
            // Moving one item: with "fr" at index 2, adding at 0 gives [fr, zh, en, fr, de, ...],
            // and removing index 3 drops the old copy, leaving [fr, zh, en, de, ...]. A code that
            // matches no item leaves the order unchanged.
            if (languageList.get(i).getCode().equals(currentLanguageCode)) {
                languageList.add(0, languageList.get(i));
                languageList.remove(i + 1);
            }
        }
    }

    /**
     * The language is saved first, then the first matching rule decides where to go. A first open
     * goes to the intro. Otherwise, the remote intro flag also goes to the intro. Otherwise,
     * missing permissions go to PermissionActivity, and so does an open count listed in
     * remoteShowPermission. Otherwise, the remote login flag goes to RegisterActivity when no
     * password is stored and to LoginActivity when one is. If none of these match, MainActivity
     * opens.
     */
    private void onContinueClicked(View view) {
        LanguageSettings.setLanguage(getBaseContext(), selectedLanguage);
        if (AppPrefs.getOpenCount(this) == 1) {
            startActivity(new Intent(this, IntroActivity.class));
        } else if (RemoteConfig.remoteShowIntro) {
            startActivity(new Intent(this, IntroActivity.class));
        } else if (!PermissionChecker.isGranted(this)) {
            startActivity(new Intent(this, PermissionActivity.class));
        } else if (RemoteConfig.remoteShowPermission.contains(String.valueOf(AppPrefs.getOpenCount(this)))) {
            startActivity(new Intent(this, PermissionActivity.class));
        } else if (RemoteConfig.remoteShowLogin) {
            // An empty stored password string means none has been set yet.
            if (Objects.equals(AppPrefs.getString(this, AppConstants.INSTANCE.getPasswordKey(), ""), ""))
                startActivity(new Intent(this, RegisterActivity.class));
            else startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Runs after whichever screen was started, so this picker is not left on the back stack.
        finish();
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void initData() {
    }

    public void loadNativeAd() {
        try {
            // Loading needs a network connection, at least one native language ad unit id and the
            // remote flag. Without all three the container is hidden so it takes no space.
            if (isNetworkConnected(this) && CommonAdsApi.listIDAdsNative_lang.size() != 0 && RemoteConfig.remoteNativeLang) {
                AdMobManager.getInstance().loadNativeAd(this, CommonAdsApi.listIDAdsNative_lang, new NativeAdCallback() {
                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                        // On failure the container is emptied but stays visible.
                        binding.adsContainer.removeAllViews();
                    }

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        NativeAdView adView = (NativeAdView) LayoutInflater.from(LanguageStartActivity.this).inflate(com.valvira.manager.passwords.R.layout.layout_native_show_lang, null);
                        // Old views are cleared before the new ad view is added, so the container
                        // holds a single ad view even if this callback fires again.
                        binding.adsContainer.removeAllViews();
                        binding.adsContainer.addView(adView);
                        AdMobManager.getInstance().populateNativeAd(nativeAd, adView);
                    }
                });
            } else {
                binding.adsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.adsContainer.removeAllViews();
        }
    }
}
