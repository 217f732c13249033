/*
 * Exercises saving a new entry from the create page and changing one on the edit screen, checking
 * field validation, what is stored and what the list then shows. A shared create helper fills the
 * page, saves and checks the return to the list, so the ad-related tests only vary what the remote
 * config and ad helper do around that save. Editing goes out through an activity started for a
 * result and comes back when that result is handed to the main screen, which then reloads the list
 * and shows its message.
 */
package com.valvira.manager.passwords.features;

import static com.valvira.manager.passwords.features.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import ads.AdsHelper;
import app.passwords.list.PasswordListFragment;
import com.valvira.manager.passwords.CallApiAds.CommonAdsApi;
import com.valvira.manager.passwords.*;
import com.valvira.manager.passwords.features.listPassword.EditPasswordActivity;
import com.valvira.manager.passwords.features.main.MainActivity;
import com.valvira.manager.passwords.views.CustomeInputView;
import features.create.CreatePasswordFragment;
import interstitial.InterstitialCallback;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import model.RecoveryItem;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import utils.RemoteConfig;
import wrapper.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class CreateEditTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Returns the error text under an input only while it is shown, and null otherwise, so a
     * hidden leftover error counts as none.
     */
    private static String error(CustomeInputView field) {
        TextView text = field.getBinding().errorText;
        return text.isShown() ? text.getText().toString() : null;
    }

    @Test
    public void createRejectsEmptySpacesOnlyAndShortFields() {
        MainActivity main = main();
        CreatePasswordFragment create = page(main, 1);
        String fill = main.getString(R.string.please_fill_out_this_field);
        // Saving with every field empty must flag the site and the password.
        click(create.binding.btnSave);
        assertEquals(fill, error(create.binding.siteInput));
        assertEquals(fill, error(create.binding.passwordInput));
        type(create.binding.siteInput, "Gmail");
        // Spaces alone count as empty once trimmed, and " abc " trims to three characters.
        type(create.binding.usernameInput, "   ");
        type(create.binding.passwordInput, " abc ");
        click(create.binding.btnSave);
        assertNull(error(create.binding.siteInput));
        // The username is rejected on this save while the short password is not yet reported.
        assertEquals(fill, error(create.binding.usernameInput));
        type(create.binding.usernameInput, "bob");
        click(create.binding.btnSave);
        // With the username filled, the three-character password is now the field rejected.
        assertEquals(main.getString(R.string.password_should_be_at_least_4_characters), error(create.binding.passwordInput));
        assertTrue(rows(false).isEmpty());
    }

    private static void create(MainActivity main, String title) {
        CreatePasswordFragment create = page(main, 1);
        // Values are padded with spaces so the stored entry proves they are trimmed.
        type(create.binding.siteInput, " " + title + " ");
        type(create.binding.usernameInput, " bob ");
        type(create.binding.passwordInput, " 1234 ");
        click(create.binding.btnSave);
        // A successful save clears the form and switches the pager back to the list, page 0.
        assertEquals("", create.binding.siteInput.getTrimmedText());
        assertEquals(0, main.binding.pagerMain.getCurrentItem());
        assertSaid(main, R.string.create_successful);
        // The list page is looked up by the tag its fragment carries, "f0".
        PasswordListFragment list = (PasswordListFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        assertTrue(AppStart.texts(list.binding.rcvListPassword).contains(title));
    }

    @Test
    public void createSavesTheTrimmedEntryAndShowsItOnTheList() {
        create(main(), "Gmail");
        // Exactly one row is stored, with the first id and the trimmed title, username and
        // password.
        assertEquals(List.of(new RecoveryItem(1, "Gmail", "bob", "1234", false, null, false)), rows(false));
    }

    @Test
    public void createSavesWithInterstitialsOnWhetherTheClickCountIsListedOrNot() throws Exception {
        // The remote config is read from the JSON file named by the remoteconfig.file system
        // property; here interstitials are on and only click "1" is listed.
        File config = File.createTempFile("remote", ".json");
        Files.writeString(config.toPath(), "{\"show_inter_all_v112\": true, \"inter_all_v112\": \"1\"}");
        System.setProperty("remoteconfig.file", config.getPath());
        // A full launch makes the splash copy the file into RemoteConfig before the main screen
        // opens.
        AppStart.settle(AppStart.launch());
        MainActivity main = main();
        create(main, "Gmail"); // click 1: listed, the interstitial runs first
        create(main, "Bank");  // click 2: not listed
        // Both saves count as clicks whether or not an interstitial ran, and both entries are
        // stored.
        assertEquals(2, RemoteConfig.interClickCount);
        assertEquals(2, rows(false).size());
    }

    @Test
    public void createSavesAfterAShownInterstitialIsDismissed() throws Exception {
        // Sets RemoteConfig directly instead of through a file, and gives the interstitial list an
        // id so an ad can be requested.
        RemoteConfig.remoteShowInterAll = true;
        RemoteConfig.remoteInterAll = List.of("1");
        CommonAdsApi.listIDAdsIAll.add("YOUR_AD_UNIT_ID_INTER_ALL");
        // The AdsHelper singleton is swapped through reflection for one whose showInterstitial
        // fires the shown, next-action and closed callbacks at once, in that order.
        Field instance = AdsHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new AdsHelper() { // an ad that shows, then is dismissed
            @Override
            public void showInterstitial(Activity activity, InterstitialAd ad, InterstitialCallback callback, boolean reload) {
                callback.onAdShown();
                callback.onNextAction();
                callback.onAdClosed();
            }
        });
        try {
            create(main(), "Gmail");
        } finally {
            // Clears the swapped singleton even when an assertion fails, so it cannot carry into
            // later tests.
            instance.set(null, null);
        }
        // The save behind the dismissed ad must happen once, not twice.
        assertEquals(1, rows(false).size());
    }

    @Test
    public void createSavesWhenNoInterstitialIsCachedYet() {
        RemoteConfig.remoteShowInterAll = true;
        CommonAdsApi.listIDAdsIAll.add("YOUR_AD_UNIT_ID_INTER_ALL");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so the network can be restored before saving.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null); // the pages open offline, so no ad is loaded
        MainActivity main = main();
        page(main, 1);
        // Back online for the save itself, so an interstitial can be requested then.
        shadowOf(cm).setActiveNetworkInfo(online);
        create(main, "Gmail");
        assertEquals(1, rows(false).size());
        assertNotNull(CommonAdsApi.mInterstitialAd); // loaded for a later save
    }

    /** Taps the first row and opens the screen it asks for. */
    private static EditPasswordActivity edit(MainActivity main) {
        click(((PasswordListFragment) page(main, 0)).binding.rcvListPassword.getChildAt(0));
        // peek leaves the request queued, so returnTo can later take it and deliver the result
        // against it.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(EditPasswordActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the edit screen from the very intent the row asked for, so it gets the same
        // extras.
        return Robolectric.buildActivity(EditPasswordActivity.class, intent).setup().get();
    }

    private static void returnTo(MainActivity main, EditPasswordActivity edit) {
        // A save or back must already have finished the edit screen before its result is handed
        // over.
        assertTrue(edit.isFinishing());
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // Feeds the edit screen's result code and data to the main screen as the answer to its
        // request; idle then runs the reload that follows.
        shadowOf(main).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
    }

    @Test
    public void editSavesTheChangeAndTheListShowsItWithTheMessage() {
        MainActivity main = main(item("Gmail", false, null));
        EditPasswordActivity edit = edit(main);
        // The edit screen opens filled with the entry's stored username.
        assertEquals("gmail@mail", edit.binding.civUsername.getTrimmedText());
        type(edit.binding.civUsername, " alice ");
        click(edit.binding.btnSave);
        returnTo(main, edit);
        // Only the username changes, and it is trimmed; the id, title and password stay the same.
        assertEquals(List.of(new RecoveryItem(1, "Gmail", "alice", "Gmail-pw", false, null, false)), rows(false));
        assertTrue(AppStart.texts(((PasswordListFragment) page(main, 0)).binding.rcvListPassword).contains("alice"));
        assertSaid(main, R.string.edit_success);
    }

    @Test
    public void editGuardsTheFieldsLikeCreateAndBackLeavesTheEntry() {
        MainActivity main = main(item("Gmail", false, null));
        EditPasswordActivity edit = edit(main);
        type(edit.binding.civPassword, " ab ");
        click(edit.binding.btnSave);
        // The same four-character minimum applies as on create.
        assertEquals(main.getString(R.string.password_should_be_at_least_4_characters), error(edit.binding.civPassword));
        type(edit.binding.civTitle, "  ");
        click(edit.binding.btnSave);
        assertEquals(main.getString(R.string.please_fill_out_this_field), error(edit.binding.civTitle));
        // Neither rejected save closed the screen.
        assertFalse(edit.isFinishing());
        // Back returns without saving, so the stored password is unchanged and no message is
        // shown.
        edit.onBackPressed();
        returnTo(main, edit);
        assertEquals("Gmail-pw", rows(false).get(0).getPassword());
        assertNull(message(main));
    }
}
