/*
 * Checks where the language, intro, permission and almost-ready screens send the user next, as the
 * launch count, the notification permission, remote-config flags and a saved master password
 * change. Each test steps through launches in order, because the splash counts every launch. After
 * each change, a screen is opened afresh and its button is tapped to see which activity starts.
 * Launch numbers listed in a flag such as show_permission_v112 force that screen on those
 * launches.
 */
package com.valvira.manager.passwords.features;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.valvira.manager.passwords.AppStart;
import com.valvira.manager.passwords.R;
import com.valvira.manager.passwords.TestSupport;
import com.valvira.manager.passwords.features.Language.LanguageStartActivity;
import com.valvira.manager.passwords.features.intro.IntroActivity;
import com.valvira.manager.passwords.features.login.LoginActivity;
import com.valvira.manager.passwords.features.main.MainActivity;
import com.valvira.manager.passwords.features.permission.AlmostReadyActivity;
import com.valvira.manager.passwords.features.permission.Permission1Activity;
import com.valvira.manager.passwords.features.permission.PermissionActivity;
import com.valvira.manager.passwords.features.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.AppConstants;
import utils.AppPrefs;

/** The onboarding screens' routing rules: launch count, notification permission, remote flags, saved password. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingRoutesTest {
    /**
     * The Robolectric application, used for permissions, preferences and intents.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * One more launch: the splash counts it and fetches the remote-config file (null: the same file again). A key
     * missing from the file reads false, as with Firebase, so the files name show_login.
     */
    private void launch(String json) throws Exception {
        if (json != null) OnboardingTest.remote(json);
        AppStart.settle(AppStart.launch());
    }

    private void notifications(boolean granted) {
        // Grants or denies on the application shadow, where the screens' permission checks read
        // it.
        if (granted) shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
        else shadowOf(app).denyPermissions(POST_NOTIFICATIONS);
    }

    private void savePassword() {
        // A value stored under the password key makes the routes pick login over register.
        AppPrefs.saveString(app, AppConstants.getPasswordKey(), "master1");
    }

    private Class<?> tap(Class<? extends Activity> screen, int button) throws Exception {
        // Opens the screen anew each time, so it reads the current launch count, flags and
        // permission state.
        return OnboardingTest.next(AppStart.open(new Intent(app, screen)), button);
    }

    @Test
    public void languageContinueRoutes() throws Exception {
        AppPrefs.load(app); // an earlier launch was counted
        // With launch 3 listed, launch 2 is decided by permission and password: denied goes to the
        // permission screen, granted to register, and a saved password to login.
        launch("{\"show_login\":true,\"show_permission_v112\":\"3\"}"); // launch 2
        notifications(false);
        assertEquals(PermissionActivity.class, tap(LanguageStartActivity.class, R.id.done_button));
        notifications(true);
        assertEquals(RegisterActivity.class, tap(LanguageStartActivity.class, R.id.done_button));
        savePassword();
        assertEquals(LoginActivity.class, tap(LanguageStartActivity.class, R.id.done_button));
        launch(null); // launch 3 is listed
        // Launch 3 is listed, so the permission screen comes first even though notifications are
        // granted and a password is saved.
        assertEquals(PermissionActivity.class, tap(LanguageStartActivity.class, R.id.done_button));
        launch("{\"show_login\":true,\"show_intro_v112\":true}");
        // The new file lists no launches for the permission screen, and show_intro_v112 sends the
        // user to the intro.
        assertEquals(IntroActivity.class, tap(LanguageStartActivity.class, R.id.done_button));
        launch("{\"show_login\":false}");
        // With show_login off, the main screen is reached directly.
        assertEquals(MainActivity.class, tap(LanguageStartActivity.class, R.id.done_button));
    }

    @Test
    public void introStartRoutes() throws Exception {
        // test_ui_permission picks the Permission1 screen instead of the plain permission screen.
        launch("{\"show_login\":true,\"test_ui_permission\":true,\"show_permission_v112\":\"3\"}");
        notifications(true);
        // The first launch shows it even though notifications are granted.
        assertEquals(Permission1Activity.class, tap(IntroActivity.class, R.id.start_button)); // first launch
        launch(null);
        notifications(false);
        assertEquals(Permission1Activity.class, tap(IntroActivity.class, R.id.start_button));
        notifications(true);
        assertEquals(RegisterActivity.class, tap(IntroActivity.class, R.id.start_button));
        savePassword();
        assertEquals(LoginActivity.class, tap(IntroActivity.class, R.id.start_button));
        launch(null); // launch 3 is listed
        assertEquals(Permission1Activity.class, tap(IntroActivity.class, R.id.start_button));
        launch("{\"show_login\":false}");
        assertEquals(MainActivity.class, tap(IntroActivity.class, R.id.start_button));
    }

    private void assertPermissionScreensLeadTo(Class<?> expected) throws Exception {
        // Every way off the two permission screens (continue, enable and skip) must lead to the
        // same next screen.
        assertEquals(expected, tap(PermissionActivity.class, R.id.btn_continue));
        assertEquals(expected, tap(Permission1Activity.class, R.id.tvEnable));
        assertEquals(expected, tap(Permission1Activity.class, R.id.tvSkip));
    }

    @Test
    public void permissionAndAlmostReadyRoutes() throws Exception {
        // show_readytouse lists launch 1 and test_ads_inter_readytouse is on, so the first launch
        // passes through the almost-ready screen.
        launch("{\"show_login\":true,\"test_ads_inter_readytouse\":true,\"show_readytouse\":\"1\"}");
        assertPermissionScreensLeadTo(AlmostReadyActivity.class);
        launch(null); // launch 2 is not listed
        // On an unlisted launch, the permission screens go straight to register, as does the
        // almost-ready screen's own button.
        assertPermissionScreensLeadTo(RegisterActivity.class);
        assertEquals(RegisterActivity.class, tap(AlmostReadyActivity.class, R.id.start_text));
        savePassword();
        // A saved password turns every route into login, and show_login off turns them into the
        // main screen.
        assertPermissionScreensLeadTo(LoginActivity.class);
        assertEquals(LoginActivity.class, tap(AlmostReadyActivity.class, R.id.start_text));
        launch("{\"show_login\":false}");
        assertPermissionScreensLeadTo(MainActivity.class);
        assertEquals(MainActivity.class, tap(AlmostReadyActivity.class, R.id.start_text));
    }
}
