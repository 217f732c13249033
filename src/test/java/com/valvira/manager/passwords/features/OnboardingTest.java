/*
 * Follows the app's first run from the splash through the language, intro and notification
 * permission screens. The tests check how the remote-config JSON file reaches RemoteConfig, how
 * the consent answer is stored under CONSENT_CHECK and fills the ad-id lists, the offline splash
 * delay, the saved language and the intro pages. They also check the permission switch for a
 * grant, a denial and a cancelled request. The static helpers remote and next are shared with the
 * routing tests in the same package, and remote must run before whatever fetches the file.
 */
package com.valvira.manager.passwords.features;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvira.manager.passwords.AppStart;
import com.valvira.manager.passwords.MyApplication;
import com.valvira.manager.passwords.R;
import com.valvira.manager.passwords.TestSupport;
import com.valvira.manager.passwords.features.Language.LanguageStartActivity;
import com.valvira.manager.passwords.features.intro.IntroActivity;
import com.valvira.manager.passwords.features.permission.PermissionActivity;
import com.valvira.manager.passwords.features.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import consent.ConsentManager;
import utils.AppPrefs;
import utils.LanguageSettings;
import utils.RemoteConfig;

import static com.valvira.manager.passwords.CallApiAds.CommonAdsApi.*;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The Robolectric application, used for preferences, permissions and started intents.
     */
    private Application app;

    /** The app as installed, with a remote-config file in place before MyApplication fetches. */
    public static class RemoteFileApp extends MyApplication {
        @Override
        public void onCreate() {
            // Written before super.onCreate so the application's own fetch at startup finds
            // show_ump in the file.
            remote("{\"show_ump\":true}");
            super.onCreate();
        }
    }

    /**
     * Writes the JSON to a new temporary file and points the remoteconfig.file system property at
     * it; later fetches keep reading that file until remote is called again.
     */
    static void remote(String json) {
        try {
            File file = File.createTempFile("remote", ".json");
            Files.write(file.toPath(), json.getBytes());
            System.setProperty("remoteconfig.file", file.getPath());
        } catch (Exception e) {
            // Wrapped as unchecked so callers such as onCreate need not declare the IO exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Clicks the given button, idles the main looper so posted navigation runs, then returns the
     * class of the next activity started in the app; if nothing started, the intent is null and
     * the call fails.
     */
    static Class<?> next(Activity from, int button) throws Exception {
        from.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Compares images by the resource id the shown drawable was created from, which is how the
     * tests tell selected dots and switches from unselected ones.
     */
    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    @Config(application = RemoteFileApp.class)
    public void appFetchesRemoteConfigAndSplashCopiesTheFile() throws Exception {
        // Lets the application's startup fetch finish before its result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RemoteConfig.showUmp); // MyApplication's own fetch
        // A second file for the splash: "true" as a string still reads as true, "2, 3" splits at
        // the comma into trimmed items, and the interval becomes a long.
        remote("{\"show_login\":false,\"show_intro_v112\":\"true\",\"show_permission_v112\":\"2, 3\","
                + "\"interval_between_interstitial\":30}");
        AppStart.settle(AppStart.launch());
        assertFalse(RemoteConfig.remoteShowLogin);
        assertTrue(RemoteConfig.remoteShowIntro);
        assertEquals(Arrays.asList("2", "3"), RemoteConfig.remoteShowPermission);
        assertEquals(30L, RemoteConfig.remoteIntervalBetween);
    }

    @Test
    public void firstLaunchStoresConsentAndUsesEachDefaultIdOnce() throws Exception {
        AppStart.settle(AppStart.launch());
        // The first launch asks for consent and records 1.
        assertEquals(1, AppPrefs.getInt(app, "CONSENT_CHECK", 0));
        // Each of these thirteen ad-id lists must hold exactly one default id after the launch, so
        // nothing was added twice.
        for (List<String> ids : Arrays.asList(listIDAdsOpenSplash, inter_splash, banner_splash,
                listIDAdsNative_lang, listIDAdsInterIntro, listIDAdsNative_intro, listIDAdsNative_per,
                inter_permission, listIDAdsIAll, listIDAdsNative_All, native_readytouse, listIDAdsBanner,
                banner_collapsible)) {
            assertEquals(1, ids.size());
            assertTrue(ids.get(0).startsWith("YOUR_AD_UNIT_ID_"));
        }
    }

    @Test
    public void laterLaunchDoesNotAskConsentAgain() throws Exception {
        // A stored consent of 2 marks an earlier answer; the launch still reaches the language
        // screen, leaves the value as it was and fills no ad ids.
        AppPrefs.putInt(app, "CONSENT_CHECK", 2);
        assertTrue(AppStart.settle(AppStart.launch()) instanceof LanguageStartActivity);
        assertEquals(2, AppPrefs.getInt(app, "CONSENT_CHECK", 0));
        assertTrue(inter_splash.isEmpty());
    }

    @Test
    public void refusedConsentStoresNothingSoTheNextLaunchAsksAgain() throws Exception {
        // Swaps the ConsentManager singleton through reflection for one that refuses consent and
        // cannot request ads.
        Field instance = ConsentManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new ConsentManager() {
            @Override
            public void requestConsent(Activity activity, OnConsentResultListener listener) {
                listener.onConsentResult(false);
            }

            @Override
            public boolean canRequestAds() {
                return false;
            }
        });
        try {
            assertTrue(AppStart.settle(AppStart.launch()) instanceof LanguageStartActivity);
            // A refusal stores nothing, so the value reads as the default 0 and the splash ad-id
            // list stays empty.
            assertEquals(0, AppPrefs.getInt(app, "CONSENT_CHECK", 0));
            assertTrue(inter_splash.isEmpty());
        } finally {
            // Clears the swap even when an assertion fails, so later tests do not see the refusing
            // manager.
            instance.set(null, null);
        }
    }

    @Test
    public void offlineSplashWaitsTwoSecondsThenMovesOn() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash only waits before moving on.
        shadowOf(cm).setActiveNetworkInfo(null);
        long start = SystemClock.uptimeMillis();
        Activity splash = AppStart.launch();
        // Idles to 10 ms short of two seconds after the launch began, measured on the same clock
        // so time spent in launch itself counts; nothing may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1990 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The last 10 ms reach the two-second mark, when the language screen starts and the splash
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(LanguageStartActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(0, AppPrefs.getInt(app, "CONSENT_CHECK", 0));
    }

    @Test
    public void languageTapAndContinueSaveTheCodeForLaterScreens() throws Exception {
        Activity language = AppStart.settle(AppStart.launch());
        RecyclerView list = language.findViewById(R.id.recycler_view);
        // Eight languages are offered.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("English", AppStart.texts(list).get(0)); // device language first
        list.getChildAt(2).performClick(); // French
        // Done after picking French leads on to the intro and saves "fr".
        assertEquals(IntroActivity.class, next(language, R.id.done_button));
        assertEquals("fr", LanguageSettings.getLanguage(app));
        Activity intro = AppStart.open(new Intent(app, IntroActivity.class));
        // A screen opened afterwards runs in the saved locale.
        assertEquals("fr", intro.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Activity again = AppStart.open(new Intent(app, LanguageStartActivity.class));
        // When reopened, the language list puts the saved language first.
        assertEquals("French", AppStart.texts(again.findViewById(R.id.recycler_view)).get(0));
    }

    @Test
    public void introShowsThreePagesAndStartOpensPermissionOnFirstLaunch() throws Exception {
        Activity language = AppStart.settle(AppStart.launch());
        assertEquals(IntroActivity.class, next(language, R.id.done_button));
        Activity intro = AppStart.open(new Intent(app, IntroActivity.class));
        TextView title = intro.findViewById(R.id.title_text);
        TextView message = intro.findViewById(R.id.message_text);
        int[] titles = {R.string.title1, R.string.title2, R.string.title3};
        int[] messages = {R.string.message1, R.string.message2, R.string.message3};
        // There are three dots, one per page, and the fourth is hidden.
        int[] dots = {R.id.cricle_1, R.id.cricle_2, R.id.cricle_3};
        assertEquals(View.GONE, intro.findViewById(R.id.cricle_4).getVisibility());
        for (int page = 0; page < 3; page++) {
            // Page 0 shows on open, and each later page is reached with the next button.
            if (page > 0) {
                intro.findViewById(R.id.next_button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(intro.getString(titles[page]), title.getText().toString());
            assertEquals(intro.getString(messages[page]), message.getText().toString());
            // Only the current page's dot is selected.
            for (int d = 0; d < 3; d++) {
                assertEquals(d == page ? R.drawable.ic_dot_selected : R.drawable.ic_dot_not_select,
                        resId(intro.findViewById(dots[d])));
            }
        }
        // On the last page, start replaces next, and on the first launch it leads to the
        // permission screen.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.start_button).getVisibility());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.next_button).getVisibility());
        assertEquals(PermissionActivity.class, next(intro, R.id.start_button));
    }

    @Test
    public void introOpenedOfflineShowsItsThreeDotsAfterTheNetworkReturns() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can come back after the screen has opened offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The fullscreen native intro ad is switched on and given an id, so the intro's ad
        // handling runs.
        RemoteConfig.remoteNativeIntroFullscreen = true;
        listIDAdsNative_intro.add("YOUR_AD_UNIT_ID_NATIVE_INTRO");
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        shadowOf(cm).setActiveNetworkInfo(online);
        // Takes the screen through stop and restart now that it is online.
        intro.pause().stop().restart().start().resume();
        // Afterwards the first dot is still selected and only three dots show.
        assertEquals(R.drawable.ic_dot_selected, resId(intro.get().findViewById(R.id.cricle_1)));
        assertEquals(View.GONE, intro.get().findViewById(R.id.cricle_4).getVisibility());
    }

    @Test
    public void permissionRequestCancelledLeavesTheSwitchAskingAgain() throws Exception {
        Activity screen = AppStart.open(new Intent(app, PermissionActivity.class));
        ImageView sw = screen.findViewById(R.id.sw_permission);
        sw.performClick();
        // The request the switch just made.
        ShadowActivity.PermissionsRequest ask = shadowOf(screen).getLastRequestedPermission();
        // Empty arrays are what a cancelled permission request delivers.
        screen.onRequestPermissionsResult(ask.requestCode, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // The switch stays off.
        assertEquals(R.drawable.sw_false, resId(sw));
        // The only activity started is the permission request itself.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity()); // no settings page
        sw.performClick();
        // Another tap makes a new request, so the switch still asks.
        assertNotSame(ask, shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void permissionSwitchAsksForNotificationsAndShowsTheAnswer() throws Exception {
        // Runs a denial and then a grant, each on a freshly opened screen.
        for (boolean granted : new boolean[]{false, true}) {
            Activity screen = AppStart.open(new Intent(app, PermissionActivity.class));
            ImageView sw = screen.findViewById(R.id.sw_permission);
            // The switch starts off before asking.
            assertEquals(R.drawable.sw_false, resId(sw));
            sw.performClick();
            ShadowActivity.PermissionsRequest ask = shadowOf(screen).getLastRequestedPermission();
            // The switch asks for POST_NOTIFICATIONS alone.
            assertEquals(Arrays.asList(POST_NOTIFICATIONS), Arrays.asList(ask.requestedPermissions));
            // The grant is also set on the application, so later permission checks agree with the
            // delivered result.
            if (granted) shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
            screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                    new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            shadowOf(Looper.getMainLooper()).idle();
            // The switch image reflects the answer.
            assertEquals(granted ? R.drawable.sw_true : R.drawable.sw_false, resId(sw));
            if (!granted) { // denied for good: the app's settings page opens
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        shadowOf(app).getNextStartedActivity().getAction());
            } else {
                // Once notifications are granted, continue leads to register.
                assertEquals(RegisterActivity.class, next(screen, R.id.btn_continue));
            }
        }
    }
}
