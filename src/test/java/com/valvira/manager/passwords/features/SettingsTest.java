/*
 * Robolectric tests cover the settings page and the rating prompt raised by copies on the list
 * page. The PlayReview shadow makes ReviewManagerFactory return Play's FakeReviewManager, so the
 * review flow can finish without the Play service. Each test resets state and initializes
 * AppTracker, then drives views through a click that idles one second. Navigation is checked
 * through the started-activity queue that nextStarted drains.
 */
package com.valvira.manager.passwords.features;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.valvira.manager.passwords.AppStart;
import com.valvira.manager.passwords.R;
import com.valvira.manager.passwords.TestSupport;
import com.valvira.manager.passwords.features.Language.LanguageActivity;
import com.valvira.manager.passwords.features.main.MainActivity;
import com.valvira.manager.passwords.features.setting.PolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import dialogs.RatingDialog;
import model.RecoveryItem;
import utils.AppConstants;
import utils.AppPrefs;
import utils.AppTracker;
import utils.LanguageSettings;

/** The settings page: language, rating (and its prompt from the list), share, more apps, policy. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.PlayReview.class)
public class SettingsTest {
    /** Play's own test manager in place of the Play Store service, which Robolectric lacks. */
    @Implements(ReviewManagerFactory.class)
    public static class PlayReview {
        @Implementation
        protected static ReviewManager create(Context context) {
            return new FakeReviewManager(context);
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        AppTracker.initialize(app);
    }

    /**
     * Idles a full second, unlike the 50 ms in Screens, so delayed UI work and dialog dismissals
     * finish before the asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call uses up one start and
        // null means nothing else was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** MainActivity on its settings tab. */
    private MainActivity settings(Intent intent) {
        // intent may be null; the language test passes the intent the language screen started, to
        // check the relaunched main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        click(main.findViewById(R.id.setting));
        return main;
    }

    private static String currentLanguage(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_current_lang)).getText().toString();
    }

    private Dialog openRating(Activity main) {
        click(main.findViewById(R.id.btn_rate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void languageRowOpensLanguageScreenWhoseApplySavesTheCodeAndReopensMain() {
        MainActivity main = settings(null);
        // Before any change, the page shows English.
        assertEquals("English", currentLanguage(main));
        click(main.findViewById(R.id.btn_lang));
        Intent intent = nextStarted();
        // The language row starts LanguageActivity, which is then built with that exact intent.
        assertEquals(LanguageActivity.class.getName(), intent.getComponent().getClassName());

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        RecyclerView rows = language.findViewById(R.id.recycler_view);
        // Clicks the laid-out row whose texts include "French" to select it before applying.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppStart.texts(rows.getChildAt(i)).contains("French")) click(rows.getChildAt(i));
        }
        click(language.findViewById(R.id.set_lang_button));
        // Apply stores the code "fr", finishes the language screen and starts main again; that
        // started intent is used to rebuild settings, which must show "Français".
        assertEquals("fr", LanguageSettings.getLanguage(app));
        assertTrue(language.isFinishing());
        assertEquals("Français", currentLanguage(settings(nextStarted())));
    }

    @Test
    public void sameLanguageOrBackOnlyClosesTheLanguageScreen() {
        LanguageSettings.setLanguage(app, "fr");
        // The stored language is already "fr", so applying the same language and pressing back
        // each only finish the screen: nothing is started and the code stays "fr".
        LanguageActivity same = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        click(same.findViewById(R.id.set_lang_button));
        assertTrue(same.isFinishing());
        LanguageActivity back = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        click(back.findViewById(R.id.back_button));
        assertTrue(back.isFinishing());
        assertNull(nextStarted());
        assertEquals("fr", LanguageSettings.getLanguage(app));
    }

    @Test
    public void rateRunsPlaysReviewFlowAndMarksTheAppRated() {
        Dialog dialog = openRating(settings(null));
        assertFalse(AppPrefs.isAppRated(app));
        // The rate button in the dialog runs the fake review flow, marks the app rated and closes
        // the dialog.
        click(dialog.findViewById(R.id.dlg_rate));
        assertTrue(AppPrefs.isAppRated(app));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterClosesAndFeedbackMailsTheRatingAndMarksRated() {
        MainActivity main = settings(null);
        Dialog later = openRating(main);
        // "Later" only closes the dialog: the app stays unrated and nothing is started.
        click(later.findViewById(R.id.dlg_later));
        assertFalse(later.isShowing());
        assertFalse(AppPrefs.isAppRated(app));
        assertNull(nextStarted());

        Dialog feedback = openRating(main);
        // Picking 4 stars and then feedback closes the dialog, marks the app rated and starts a
        // chooser wrapping an ACTION_SENDTO mailto intent whose data holds "Rate : 4".
        click(feedback.findViewById(R.id.dlg_star_4));
        click(feedback.findViewById(R.id.dlg_feedback));
        assertFalse(feedback.isShowing());
        assertTrue(AppPrefs.isAppRated(app));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:") && mail.getDataString().contains("Rate : 4"));
    }

    @Test
    public void onceRatedTheListsCopyCountNoLongerPrompts() {
        AppTracker.saveRecovery(new RecoveryItem(null, "Mail", "me@mail", "pw", false, null, false));
        // One entry and a stored count of 3 make the next copy show the prompt while the app is
        // unrated.
        AppPrefs.saveCopyCount(app, AppConstants.copyCountKey(), 3);
        // The controller is kept so that the same activity can be paused and resumed later and the
        // same list view reused.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = controller.get().findViewById(R.id.rcv_list_password);
        click(list.getChildAt(0).findViewById(R.id.item_copy_password));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof RatingDialog && prompt.isShowing());
        // Closing with "later" leaves the app unrated before the flag is set below.
        click(prompt.findViewById(R.id.dlg_later));

        AppPrefs.setRated(app);
        // Rated with a count of 8; the pause and resume reload the page on the same activity.
        AppPrefs.saveCopyCount(app, AppConstants.copyCountKey(), 8);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(list.getChildAt(0).findViewById(R.id.item_copy_password));
        // The latest dialog is still the earlier prompt, so no new RatingDialog appeared, yet the
        // count still went from 8 to 9: the rated flag stops only the prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertEquals(9, AppPrefs.getCopyCount(app, AppConstants.copyCountKey()));
    }

    @Test
    public void shareMoreAppsAndAboutOpenTheirPages() {
        MainActivity main = settings(null);
        click(main.findViewById(R.id.btn_share));
        // Share starts a chooser; its wrapped ACTION_SEND intent carries the Play store link built
        // from this app's package name.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        click(main.findViewById(R.id.btn_more_app));
        Intent more = nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(app.getString(R.string.scr_more_apps_url), more.getDataString());

        click(main.findViewById(R.id.btn_about));
        // PolicyActivity is built from the intent the about row started; it loads the policy URL
        // string into its WebView, and its back button finishes it.
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, nextStarted()).setup().get();
        WebView web = policy.findViewById(R.id.web_view);
        assertEquals(app.getString(R.string.scr_policy_url), shadowOf(web).getLastLoadedUrl());
        click(policy.findViewById(R.id.iv_back));
        assertTrue(policy.isFinishing());
    }
}
