/*
 * Runs an intro pager that shows three text pages and optionally a full-screen native-ad slide,
 * then hands off to a permission, register, login or main screen. initViews builds the page list,
 * dots, titles and messages once, and starts loading the intro interstitial. The page-change
 * listener drives showPage, which sets text, dots, buttons and the small native ad. onPageScrolled
 * also drops the fourth page once the network or ad check fails. The start button runs
 * onFinishClick, which may show the interstitial before calling routeToNextScreen.
 * routeToNextScreen picks the next activity from the open count, permission state and lock
 * settings, then finishes this one.
 */
package com.valvira.manager.passwords.features.intro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.ads.sapp.admob.AdMobManager;
import com.ads.sapp.admob.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvira.manager.passwords.CallApiAds.CommonAdsApi;
import com.valvira.manager.passwords.R;
import com.valvira.manager.passwords.features.login.LoginActivity;
import com.valvira.manager.passwords.features.main.MainActivity;
import com.valvira.manager.passwords.features.permission.Permission1Activity;
import com.valvira.manager.passwords.features.permission.PermissionActivity;
import com.valvira.manager.passwords.features.register.RegisterActivity;

import app.base.BaseActivity;
import app.styleable.Analytics;
import app.styleable.NetworkUtils;
import app.ui.binding.ActivityIntroBinding;

import utils.AppConstants;
import utils.AppPrefs;
import utils.PermissionChecker;
import utils.RemoteConfig;

import ads.AdsHelper;
import interstitial.InterstitialCallback;

import wrapper.InterstitialAd;

import callback.NativeAdCallback;

import adapter.IntroPagerAdapter;

import fallback.FallbackAdHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Intro pager with three content pages, plus a native-ad slide at index 2 when the ad check
 * passes. The "slide mode" check (network, remoteNativeIntroFullscreen, non-empty native ID list,
 * canShowAds) is re-evaluated in many places; the page count, dots, titles and messages are all
 * sized from its result in initViews.
 */
public class IntroActivity extends BaseActivity<ActivityIntroBinding> {

    /**
     * Set in initViews to 3 or 4 views; showPage loops over at most as many, even when the network
     * has come back since.
     */
    ImageView[] dotIndicators = null;

    /**
     * Indexed directly by pager position in showPage. In slide mode, index 3 repeats the third
     * title so the last content page after the ad slide shows the same text.
     */
    String[] titles;
    String[] messages;


    /**
     * Built once in initViews from pageBackgrounds. Later page removals go through updatePages
     * rather than a new adapter.
     */
    IntroPagerAdapter pagerAdapter;
    /**
     * Holds one drawable per page and is the same list passed to the adapter. Every removal site
     * only drops index 3 when the size is above 3, so calling them repeatedly removes at most one
     * page.
     */
    List<Integer> pageBackgrounds;

    int currentPage = 0;
    int routeStep = 0;




    boolean pageTwoNextClicked = false;

    /**
     * Expects titles, messages and dotIndicators to be filled by initViews, since position indexes
     * all three directly.
     */
    private void showPage(int position) {
        binding.titleText.setText(titles[position]);
        binding.messageText.setText(messages[position]);
        // With the native slide enabled there is a fourth page and a fourth dot
        if (NetworkUtils.isNetworkAvailable(IntroActivity.this) && RemoteConfig.remoteNativeIntroFullscreen && !CommonAdsApi.listIDAdsNative_intro.isEmpty()&& FallbackAdHelper.getInstance().canShowAds(this)) {
            for (int i = 0; i < dotIndicators.length; i++) {
                if (i == position) {
                    dotIndicators[i]
                            .setImageResource(R.drawable.ic_dot_selected);
                } else {
                    dotIndicators[i]
                            .setImageResource(R.drawable.ic_dot_not_select);
                }
            }

        } else {

            // Hides the fourth dot even if initViews showed it, so the strip shows three dots
            // whenever slide mode is currently off.
            if (binding.dot4.getVisibility() == View.VISIBLE) {
                binding.dot4.setVisibility(View.GONE);
            }
            // Only the first three dots are touched here. With position 1 the dots end up as
            // not-selected, selected, not-selected.
            for (int i = 0; i < 3; i++) {
                if (i == position) {
                    dotIndicators[i]
                            .setImageResource(R.drawable.ic_dot_selected);
                } else {
                    dotIndicators[i]
                            .setImageResource(R.drawable.ic_dot_not_select);
                }
            }

        }

        // Arrow cases do not fall through. Each position runs only its own block.
        switch (position) {
            case 0 , 1-> {

                binding.nextButton.setVisibility(View.VISIBLE);
                binding.startButton.setVisibility(View.GONE);
                binding.nativeIntroLayout.setVisibility(View.INVISIBLE);
                binding.introLoadLayout.setVisibility(View.INVISIBLE);
            }
            // Position 2 means two different things. Without slide mode it is the last content
            // page and gets the start button. With slide mode it is the ad slide, this block does
            // nothing, and onPageScrolled hides the controls instead.
            case 2 ->{
                if (!(NetworkUtils.isNetworkAvailable(IntroActivity.this) && RemoteConfig.remoteNativeIntroFullscreen && !CommonAdsApi.listIDAdsNative_intro.isEmpty()&& FallbackAdHelper.getInstance().canShowAds(this))) {
                    binding.nextButton.setVisibility(View.INVISIBLE);
                    binding.startButton.setVisibility(View.VISIBLE);
                    if (NetworkUtils.isNetworkAvailable(IntroActivity.this) && RemoteConfig.remoteNativeIntro && !CommonAdsApi.listIDAdsNative_intro.isEmpty() && FallbackAdHelper.getInstance().canShowAds(this)) {
                        // The small native ad is requested only on the first visit to a final
                        // page. Later visits just show the layout, which may already hold the
                        // loaded ad.
                        if (nativeAdRequested){
                            binding.nativeIntroLayout.setVisibility(View.VISIBLE);
                        }else{
                            binding.introLoadLayout.setVisibility(View.VISIBLE);
                            nativeAdRequested = true;
                            binding.introLoadLayout.setVisibility(View.GONE);
                            binding.nativeIntroLayout.setVisibility(View.VISIBLE);
                            loadNativeAdInBackground();

                        }
                    }
                }
            }


            // Position 3 exists only in slide mode and is the final content page after the ad
            // slide. Its logic matches the non-slide branch of case 2.
            case 3 -> {
                binding.nextButton.setVisibility(View.INVISIBLE);
                binding.startButton.setVisibility(View.VISIBLE);
                if (NetworkUtils.isNetworkAvailable(IntroActivity.this) && RemoteConfig.remoteNativeIntro && !CommonAdsApi.listIDAdsNative_intro.isEmpty() && FallbackAdHelper.getInstance().canShowAds(this)) {

                    if (nativeAdRequested){
                        binding.nativeIntroLayout.setVisibility(View.VISIBLE);
                    }else{
                        binding.introLoadLayout.setVisibility(View.VISIBLE);
                        nativeAdRequested = true;
                        binding.introLoadLayout.setVisibility(View.GONE);
                        binding.nativeIntroLayout.setVisibility(View.VISIBLE);
                        loadNativeAdInBackground();

                    }
                }
            }
        }
    }

    /**
     * Set before the background load starts, so quick page flips cannot start a second native ad
     * request.
     */
    boolean nativeAdRequested = false;


    /**
     * Permission screens come first. State 1, a missing permission or a state listed in
     * RemoteConfig.remoteShowPermission all lead there. Only after that does the lock setting choose
     * register, login or main.
     */
    private void routeToNextScreen() {
        // An open count of exactly 1 always goes to a permission screen, whatever the permission
        // state is.
        if (AppPrefs.getOpenCount(this) == 1) {
            if (RemoteConfig.remoteTestUiPermission) {
                startActivity(new Intent(this, Permission1Activity.class));
            } else {
                startActivity(new Intent(this, PermissionActivity.class));
            }
        } else if (!PermissionChecker.isGranted(this)) {
            if (RemoteConfig.remoteTestUiPermission) {
                startActivity(new Intent(this, Permission1Activity.class));
            } else {
                startActivity(new Intent(this, PermissionActivity.class));
            }
        } else if (RemoteConfig.remoteShowPermission.contains(String.valueOf(AppPrefs.getOpenCount(this)))) {
            if (RemoteConfig.remoteTestUiPermission) {
                startActivity(new Intent(this, Permission1Activity.class));
            } else {
                startActivity(new Intent(this, PermissionActivity.class));
            }
        } else {

            // An empty stored password, which is also the default when the key is absent, means no
            // lock exists yet, so register is shown instead of login.
            if (RemoteConfig.remoteShowLogin){

                String keyPass= AppPrefs.getString(IntroActivity.this ,AppConstants.INSTANCE.getPasswordKey(),"") ;

                if(Objects.equals(keyPass, "")){
                    startActivity(new Intent(this, RegisterActivity.class));

                }else{
                    startActivity(new Intent(this, LoginActivity.class));

                }
            }else{
                startActivity(new Intent(this, MainActivity.class));

            }


        }

        // Runs after whichever activity was started, so the intro is never left behind under the
        // next screen.
        finish();
    }




    InterstitialAd interstitialAd;
    /**
     * Given to the adapter as its skip action. ViewPager2 clamps the index to the last item, so
     * with only three pages this lands on index 2.
     */
    private void skipToLastPage() {
        binding.viewPager.setCurrentItem(3); // Index 3 is the last page
    }

    /**
     * Runs on the UI thread when loadNativeAd finds the ad conditions false before requesting.
     */
    private void hideAdContainer() {
        binding.nativeAdFrame.setVisibility(View.GONE); // Hide the ad container

        // The fourth page is removed only when the network or canShowAds fails now. If only the
        // remote flag or ID list caused the skip, the page stays.
        if (!(NetworkUtils.isNetworkAvailable(IntroActivity.this) && FallbackAdHelper.getInstance().canShowAds(this))) {
            if (pageBackgrounds.size() > 3) {
                pageBackgrounds.remove(3); // Remove last page from list
                pagerAdapter.updatePages(pageBackgrounds); // Update adapter
                binding.dot4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The failure path for exceptions thrown while requesting the ad. Unlike hideAdContainer, it
     * empties the frame but leaves its visibility unchanged.
     */
    private void clearAdAndRemoveLastPage() {
        // Clear the ad frame so it doesn't show an ad

        binding.nativeAdFrame.removeAllViews();
        if (!(NetworkUtils.isNetworkAvailable(IntroActivity.this) && FallbackAdHelper.getInstance().canShowAds(this))) {
            if (pageBackgrounds.size() > 3) {
                pageBackgrounds.remove(3); // Remove last page from list
                pagerAdapter.updatePages(pageBackgrounds); // Update adapter
                binding.dot4.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Runs on the worker thread started by loadNativeAdInBackground. Every view change is
     * therefore posted with runOnUiThread, both here and in the callbacks.
     */
    private void loadNativeAd() {
        try {
            // Rechecks the same conditions showPage used, because they can change between the page
            // switch and this thread running.
            if (NetworkUtils.isNetworkAvailable(IntroActivity.this) && RemoteConfig.remoteNativeIntro && CommonAdsApi.listIDAdsNative_intro.size() != 0&& FallbackAdHelper.getInstance().canShowAds(this)) {


                AdMobManager.getInstance().loadNativeAd(this, CommonAdsApi.listIDAdsNative_intro, new NativeAdCallback() {
                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                        runOnUiThread(this::removeAdAndRefreshPager);
                    }

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        runOnUiThread(() -> showNativeAd(nativeAd));
                    }



                    // On load failure the frame is emptied. The ad page is pruned only if the
                    // network or ad check now fails, using the same guard as hideAdContainer.
                    private void removeAdAndRefreshPager() {
                        binding.nativeAdFrame.removeAllViews(); // Clear ad

                        if (!(NetworkUtils.isNetworkAvailable(IntroActivity.this) && FallbackAdHelper.getInstance().canShowAds(IntroActivity.this))) {
                            if (pageBackgrounds.size() > 3) {
                                pageBackgrounds.remove(3);
                                pagerAdapter.updatePages(pageBackgrounds);
                                binding.dot4.setVisibility(View.GONE);
                            }
                        }

                    }

                    private void showNativeAd(NativeAd nativeAd) {
                        binding.nativeAdFrame.setVisibility(View.VISIBLE);
                        // Inflated with no parent, so the root's layout parameters from the XML
                        // are not applied until the view is added to the frame.
                        @SuppressLint("InflateParams") NativeAdView adView =
                                (NativeAdView) LayoutInflater.from(IntroActivity.this)
                                        .inflate(R.layout.layout_native_show_intro, null);

                        // Clears any earlier ad view so the frame holds exactly one NativeAdView
                        // before it is populated.
                        binding.nativeAdFrame.removeAllViews();
                        binding.nativeAdFrame.addView(adView);
                        AdMobManager.getInstance().populateNativeAd(nativeAd, adView);
                        // The view is tagged "IN" for FallbackAdHelper after it is populated and
                        // attached.
                        FallbackAdHelper.getInstance().trackAdView(adView, "IN");
                        // Even after a successful load, the fourth page is dropped if connectivity
                        // or the ad check has failed meanwhile.
                        if (!(NetworkUtils.isNetworkAvailable(IntroActivity.this) && FallbackAdHelper.getInstance().canShowAds(IntroActivity.this))) {
                            if (pageBackgrounds.size() > 3) {
                                pageBackgrounds.remove(3);
                                pagerAdapter.updatePages(pageBackgrounds);
                                binding.dot4.setVisibility(View.GONE);
                            }
                        }



                    }

                });
            } else {
                // No ad available → Hide container & remove empty page
                runOnUiThread(this::hideAdContainer);
            }

        } catch (Exception e) {
            // Any exception from the load request ends in the same cleanup as a missing ad, so the
            // pager never keeps a stale ad page.
            e.printStackTrace();
            runOnUiThread(this::clearAdAndRemoveLastPage);
        }
    }


    /**
     * Page 1 also sets pageTwoNextClicked before advancing. The move is always current item plus
     * one, and ViewPager2 clamps it at the last page.
     */
    private void onNextClick(View view) {
        if (binding.viewPager.getCurrentItem() == 0) {
            Analytics.logEvent(this, "Intro1_next_click");
        }
        if (binding.viewPager.getCurrentItem() == 1) {
            Analytics.logEvent(this, "Intro2_next_click");
            pageTwoNextClicked = true;
        }
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
    }

    /**
     * Every branch below ends in routeToNextScreen, either directly or from onAdClosed, so the
     * user always leaves the intro.
     */
    private void onFinishClick(View view) {
        Analytics.logEvent(this, "Intro3__next_click");

        if (NetworkUtils.isNetworkAvailable(this) && RemoteConfig.remoteShowInterIntro&& CommonAdsApi.listIDAdsInterIntro.size() != 0 && FallbackAdHelper.getInstance().canShowAds(this)) {
            // Both gaps are in milliseconds. With remoteIntervalFromStart = 30, at least 30000 ms
            // must pass since remoteFetchTime. remoteIntervalBetween applies the same way to
            // the previous interstitial.
            if (System.currentTimeMillis() - RemoteConfig.remoteFetchTime > RemoteConfig.remoteIntervalFromStart * 1000L && System.currentTimeMillis() - RemoteConfig.lastInterTime > RemoteConfig.remoteIntervalBetween * 1000L) {
                try {
                    // interstitialAd stays null when loadInterstitialAd skipped loading. In that
                    // case the user moves on without an ad.
                    if (interstitialAd != null) {

                        AdsHelper.getInstance().showInterstitial(IntroActivity.this, interstitialAd, new InterstitialCallback() {

                            @Override
                            public void onAdShown() {
                                super.onAdShown();
                                // Recording the time on show, not on close, starts the
                                // remoteIntervalBetween gap from the moment the ad appeared.
                                RemoteConfig.lastInterTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onAdClosed() {
                                routeToNextScreen();
                            }
                        }, true);

                    } else {
                        routeToNextScreen();
                    }
                } catch (Exception e) {
                    // A failure while showing the ad still routes onward, so the start button
                    // cannot leave the user stuck.
                    routeToNextScreen();
                }
            } else {
                routeToNextScreen();
            }


        } else {
            routeToNextScreen();
        }

    }

    @Override
    public void setupListeners() {
        // One callback handles three jobs: pruning pages, switching controls for the ad slide, and
        // calling showPage and analytics on selection.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // onPageScrolled fires many times during a drag and also after layout, so
                // currentPage tracks the left-hand page of the current scroll.
                currentPage = position;
                // Pruning here catches connectivity or ad-check loss at the next scroll. Unlike
                // the other prune sites, it leaves the fourth dot's visibility unchanged.
                if (!(NetworkUtils.isNetworkAvailable(IntroActivity.this) && FallbackAdHelper.getInstance().canShowAds(IntroActivity.this))) {
                    if (pageBackgrounds.size() > 3) {
                        pageBackgrounds.remove(3); // Remove last page from list
                        pagerAdapter.updatePages(pageBackgrounds); // Update adapter

                    }
                }







                if (NetworkUtils.isNetworkAvailable(IntroActivity.this) && RemoteConfig.remoteNativeIntroFullscreen && !CommonAdsApi.listIDAdsNative_intro.isEmpty()&& FallbackAdHelper.getInstance().canShowAds(IntroActivity.this)) {
                    // Hide the intro controls while the native ad slide is on screen
                    if (position == 2 || (position == 1 && positionOffset > 0)) {
                        binding.dotsLayout.setVisibility(View.GONE);
                        binding.nativeIntroLayout.setVisibility(View.INVISIBLE);
                        binding.nextButton.setVisibility(View.GONE);
                        binding.startButton.setVisibility(View.GONE);
                        binding.introScrollView.setVisibility(View.GONE);
                    } else {

                        // Positions 0 and 1 never show the small native ad. Position 3 shows it
                        // only when the separate remoteNativeIntro condition holds.
                        if (position < 3) {
                            binding.nativeIntroLayout.setVisibility(View.INVISIBLE);
                        } else {

                            if (NetworkUtils.isNetworkAvailable(IntroActivity.this) && RemoteConfig.remoteNativeIntro && !CommonAdsApi.listIDAdsNative_intro.isEmpty()&& FallbackAdHelper.getInstance().canShowAds(IntroActivity.this)) {

                                binding.nativeIntroLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.nativeIntroLayout.setVisibility(View.INVISIBLE);
                            }
                        }
                        binding.dotsLayout.setVisibility(View.VISIBLE);
                        binding.introScrollView.setVisibility(View.VISIBLE);
                        // getCurrentItem reflects the settled item, so the start button appears
                        // only when page 3 is the target.
                        if (binding.viewPager.getCurrentItem() == 3) {
                            binding.startButton.setVisibility(View.VISIBLE);
                        } else {
                            binding.nextButton.setVisibility(View.VISIBLE);
                        }
                    }
                }


            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // showPage runs before the analytics, so text and buttons update even when no
                // event is logged.
                showPage(position);
                if (NetworkUtils.isNetworkAvailable(IntroActivity.this) && RemoteConfig.remoteNativeIntroFullscreen && !CommonAdsApi.listIDAdsNative_intro.isEmpty()&& FallbackAdHelper.getInstance().canShowAds(IntroActivity.this)) {
                    // In slide mode position 2 is the ad slide and logs nothing. The third-page
                    // view event fires on position 3 instead.
                    if (position == 0) {
                        Analytics.logEvent(IntroActivity.this, "Intro1_next_view");
                    } else if (position == 1) {
                        Analytics.logEvent(IntroActivity.this, "Intro2__next_view");
                    } else if (position == 3) {
                        Analytics.logEvent(IntroActivity.this, "Intro3__next_view");
                    }
                } else {
                    if (position == 0) {
                        Analytics.logEvent(IntroActivity.this, "Intro1_next_view");
                    } else if (position == 1) {
                        Analytics.logEvent(IntroActivity.this, "Intro2__next_view");
                    } else {
                        Analytics.logEvent(IntroActivity.this, "Intro3__next_view");
                    }
                }


            }


        });


        binding.nextButton.setOnClickListener(this::onNextClick);
        binding.startButton.setOnClickListener(this::onFinishClick);
    }


    @NonNull
    @Override
    public ActivityIntroBinding createBinding() {
        return ActivityIntroBinding.inflate(LayoutInflater.from(this));
    }


    /**
     * Starts a new thread on each call. showPage limits this to the first time a final page is
     * shown, via nativeAdRequested.
     */
    public void loadNativeAdInBackground() {
        new Thread(this::loadNativeAd).start();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the same task, so back leaves
        // the app instead of returning to an earlier screen.
        finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. This activity class is passed to disableResumeForActivity each
        // time.
        AppOpenManager.getInstance().disableResumeForActivity(IntroActivity.class);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resyncs text, dots and buttons with the pager's current item on each start. This
        // includes returning from the interstitial or the background, where onPageSelected may not
        // fire.
        showPage(binding.viewPager.getCurrentItem());
    }

    @Override
    public void initViews() {

        // Captured once from the same open count that routeToNextScreen reads.
        routeStep = AppPrefs.getOpenCount(this);

        pageBackgrounds = new ArrayList<>();

        // Starts the interstitial load first, so it has the whole intro to finish before the start
        // button can show it.
        loadInterstitialAd();
        // The slide-mode check runs here once to size every per-page array and list. Later checks
        // elsewhere can disagree with it if conditions change.
        if (NetworkUtils.isNetworkAvailable(IntroActivity.this) && RemoteConfig.remoteNativeIntroFullscreen && !CommonAdsApi.listIDAdsNative_intro.isEmpty()&& FallbackAdHelper.getInstance().canShowAds(IntroActivity.this)) {
            binding.dot4.setVisibility(View.VISIBLE);
            pageBackgrounds.add(R.drawable.bg_page1);
            pageBackgrounds.add(R.drawable.bg_page2);
            pageBackgrounds.add(R.drawable.bg_page3);
            // Index 3 reuses the third background. The adapter receives the slide flag below, and
            // the ad slide sits at index 2 in this mode.
            pageBackgrounds.add(R.drawable.bg_page3);
            dotIndicators = new ImageView[]{
                    findViewById(R.id.cricle_1),
                    findViewById(R.id.cricle_2),
                    findViewById(R.id.cricle_3),
                    findViewById(R.id.cricle_4)};

            titles = new String[]{getResources().getString(R.string.title1),
                    getResources().getString(R.string.title2),
                    getResources().getString(R.string.title3),
                    getResources().getString(R.string.title3)};
            messages = new String[]{getResources().getString(R.string.message1),
                    getResources().getString(R.string.message2),
                    getResources().getString(R.string.message3),
                    getResources().getString(R.string.message3)};
        } else {
            binding.dot4.setVisibility(View.GONE);
            pageBackgrounds.add(R.drawable.bg_page1);
            pageBackgrounds.add(R.drawable.bg_page2);
            pageBackgrounds.add(R.drawable.bg_page3);
            dotIndicators = new ImageView[]{
                    findViewById(R.id.cricle_1),
                    findViewById(R.id.cricle_2),
                    findViewById(R.id.cricle_3)};

            titles = new String[]{getResources().getString(R.string.title1),
                    getResources().getString(R.string.title2),
                    getResources().getString(R.string.title3)};
            messages = new String[]{getResources().getString(R.string.message1),
                    getResources().getString(R.string.message2),
                    getResources().getString(R.string.message3)};
        }

        // Gets the slide-mode result evaluated again at this point, plus skipToLastPage as its
        // skip action.
        pagerAdapter = new IntroPagerAdapter(this, this, pageBackgrounds , (NetworkUtils.isNetworkAvailable(IntroActivity.this) && RemoteConfig.remoteNativeIntroFullscreen && !CommonAdsApi.listIDAdsNative_intro.isEmpty()&& FallbackAdHelper.getInstance().canShowAds(this)),
                this::skipToLastPage
        );

        binding.viewPager.setAdapter(pagerAdapter);
    }


    private void loadInterstitialAd() {
        // The null check keeps a loaded or loading interstitial from being replaced if this runs
        // more than once.
        if (NetworkUtils.isNetworkAvailable(this) && RemoteConfig.remoteShowInterIntro && interstitialAd == null && CommonAdsApi.listIDAdsInterIntro.size() != 0&& FallbackAdHelper.getInstance().canShowAds(this)) {
            interstitialAd = AdsHelper.getInstance().loadInterstitial(IntroActivity.this, CommonAdsApi.listIDAdsInterIntro);
        }
    }

    @Override
    public void initData() {
    }
}
