/*
 * Drives the account screens through their view bindings. laterLaunch runs the real start from the
 * launcher, while the other tests build LoginActivity or RegisterActivity directly after opening
 * the database. Helpers type into a CustomeInputView's inner field, read its error text only while
 * that text is visible, and click and then drain the main looper. Other helpers check that
 * MainActivity was started and that the current screen is finishing. Saved values are read back
 * from AppPrefs, with an empty string as the default.
 */
package com.valvira.manager.passwords.features;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.InputType;
import android.view.View;

import com.valvira.manager.passwords.AppStart;
import com.valvira.manager.passwords.R;
import com.valvira.manager.passwords.TestSupport;
import com.valvira.manager.passwords.features.login.LoginActivity;
import com.valvira.manager.passwords.features.main.MainActivity;
import com.valvira.manager.passwords.features.register.RegisterActivity;
import com.valvira.manager.passwords.views.CustomeInputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.LoginBinding;
import app.ui.binding.RegisterBinding;
import utils.AppConstants;
import utils.AppPrefs;
import utils.AppTracker;

/** Master password: register, login, forgot password, and the start's choice between them. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Reset runs before the application is fetched; it clears the remote-config and ad statics
        // and the database field, and sets the VM name before any screen starts.
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * A launch after the first (intro passed, notifications allowed): splash, language screen, Done. Offline: under
     * Robolectric Retrofit calls back on OkHttp's thread, where the splash's ad-id failure would touch its views.
     */
    private Activity laterLaunch() throws Exception {
        // Load raises the launch count from 0 to 1 before the splash runs.
        AppPrefs.load(app);
        // A null active network makes the device read as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Granting POST_NOTIFICATIONS makes PermissionChecker.isGranted true on API 33 and above
        // too.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The first settle rests on the language screen. Done starts the next screen, and the
        // second settle follows it to where the start rests: RegisterActivity with no saved
        // password, LoginActivity with one, as the tests below expect.
        Activity language = AppStart.settle(AppStart.launch());
        language.findViewById(R.id.done_button).performClick();
        return AppStart.settle(language);
    }

    private <A extends Activity> A open(Class<A> cls) {
        // Initialize returns at once when the database is already open, so calling it for every
        // built screen is harmless.
        AppTracker.initialize(app); // as the splash does
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static void type(CustomeInputView input, String text) {
        // Setting the inner field's text fires the view's text listeners; that is how typing
        // clears a shown error.
        input.getBinding().edtInput.setText(text);
    }

    private static String error(CustomeInputView input) {
        // Null means no error is shown; a hidden error view may still hold old text, so only a
        // visible one counts.
        return input.getBinding().errorText.getVisibility() == View.VISIBLE ? input.getBinding().errorText.getText().toString() : null;
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted (dialogs, toasts, started activities) before the
        // test checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirmOpensMain(Activity from) {
        // The register screen asks in a dialog before going on; its confirm button is what starts
        // MainActivity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.dlg_confirm));
        assertOpenedMain(from);
    }

    private void assertOpenedMain(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each start can be
        // checked only once.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    private String saved(String key) {
        return AppPrefs.getString(app, key, "");
    }

    @Test
    public void registerFromTheStartSavesPasswordAndHintAndOpensMain() throws Exception {
        // The cast holds because no password is saved, so the start rests on registering.
        RegisterActivity register = (RegisterActivity) laterLaunch();
        RegisterBinding b = register.getBinding();
        type(b.passwordInput, "1234");
        type(b.repeatPasswordInput, "1234");
        type(b.secretPasswordInput, "my cat");
        click(b.passwordInput.getBinding().ivShowText); // reveals the password as text
        // Both flags together mean a text field with the visible-password variation, so the
        // password shows unmasked.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                b.passwordInput.getBinding().edtInput.getInputType());
        // Valid input brings up the confirm dialog; password and hint are checked as saved only
        // after confirming.
        click(b.btnRegister);
        confirmOpensMain(register);
        assertEquals("1234", saved(AppConstants.getPasswordKey()));
        assertEquals("my cat", saved(AppConstants.keyHint()));
    }

    @Test
    public void registerShowsEachFieldsErrorAndAsksNothing() {
        RegisterBinding b = open(RegisterActivity.class).getBinding();
        String fill = app.getString(R.string.please_fill_out_this_field);
        // An empty form marks all three fields at once.
        click(b.btnRegister);
        assertEquals(fill, error(b.passwordInput));
        assertEquals(fill, error(b.repeatPasswordInput));
        assertEquals(fill, error(b.secretPasswordInput));

        type(b.passwordInput, "123");
        assertNull(error(b.passwordInput)); // typing clears the field's error
        type(b.repeatPasswordInput, "123");
        type(b.secretPasswordInput, "hint");
        click(b.btnRegister);
        // With "123" only the length rule fails: the repeat matches and the hint is filled, so
        // those two errors stay cleared.
        assertEquals(app.getString(R.string.password_should_be_at_least_4_characters), error(b.passwordInput));
        assertNull(error(b.repeatPasswordInput));
        assertNull(error(b.secretPasswordInput));

        type(b.passwordInput, "1234");
        // At four characters the length rule passes, but the repeat field still holds "123", so
        // the mismatch error lands there. No dialog ever appeared, because every attempt failed.
        click(b.btnRegister);
        assertNull(error(b.passwordInput));
        assertEquals(app.getString(R.string.please_make_sure_your_password_match), error(b.repeatPasswordInput));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adminPasswordIsSavedAsPasswordAndHint() {
        RegisterActivity register = open(RegisterActivity.class);
        // Only the password field is filled, with repeat and hint left empty. The admin password
        // still passes and is saved as both password and hint.
        type(register.getBinding().passwordInput, register.getAdminPassword());
        click(register.getBinding().btnRegister);
        confirmOpensMain(register);
        assertEquals(register.getAdminPassword(), saved(AppConstants.getPasswordKey()));
        assertEquals(register.getAdminPassword(), saved(AppConstants.keyHint()));
    }

    @Test
    public void nextLaunchAfterRegisteringGoesToLogin() throws Exception {
        // With a password and hint saved, the same start goes to LoginActivity instead of
        // RegisterActivity.
        AppPrefs.saveString(app, AppConstants.getPasswordKey(), "1234");
        AppPrefs.saveString(app, AppConstants.keyHint(), "my cat");
        assertTrue(laterLaunch() instanceof LoginActivity);
    }

    @Test
    public void loginOpensMainOnlyWithTheSavedPassword() {
        AppPrefs.saveString(app, AppConstants.getPasswordKey(), "1234");
        LoginActivity login = open(LoginActivity.class);
        LoginBinding b = login.getBinding();
        // An empty field and then a wrong password each show their own error; nothing is started
        // and the screen stays open.
        click(b.btnLogin);
        assertEquals(app.getString(R.string.please_fill_out_this_field), error(b.civPassLogin));
        type(b.civPassLogin, "4321");
        click(b.btnLogin);
        assertEquals(app.getString(R.string.scr_wrong_password), error(b.civPassLogin));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());

        type(b.civPassLogin, "1234");
        // Only the saved "1234" opens main and finishes the login screen.
        click(b.btnLogin);
        assertOpenedMain(login);
    }

    @Test
    public void forgotPasswordShowsTheSavedPasswordForTheHint() {
        AppPrefs.saveString(app, AppConstants.getPasswordKey(), "1234");
        AppPrefs.saveString(app, AppConstants.keyHint(), "my cat");
        LoginActivity login = open(LoginActivity.class);
        LoginBinding b = login.getBinding();
        // Kept so the back button can be checked to restore it.
        String subtitle = b.subtitle.getText().toString();
        // Forgot password swaps the containers within the same activity.
        click(b.forgetPassword);
        assertEquals(View.VISIBLE, b.forgotPassContainer.getVisibility());
        assertEquals(View.GONE, b.loginContainer.getVisibility());

        click(b.btnGetPass);
        assertEquals(app.getString(R.string.please_fill_out_this_field), error(b.civSecretPass));
        type(b.civSecretPass, "my dog");
        // A hint that differs from the saved one shows the wrong-secret error.
        click(b.btnGetPass);
        assertEquals(app.getString(R.string.scr_wrong_secret), error(b.civSecretPass));
        type(b.civSecretPass, "my cat");
        click(b.btnGetPass);
        // The matching hint puts the saved password, formatted by scr_your_password_is, both in
        // the subtitle and in a toast.
        String shown = app.getString(R.string.scr_your_password_is, "1234");
        assertEquals(shown, b.subtitle.getText().toString());
        assertEquals(shown, ShadowToast.getTextOfLatestToast());

        // Back swaps the containers again and restores the subtitle without finishing the
        // activity.
        click(b.ivBack);
        assertEquals(View.VISIBLE, b.loginContainer.getVisibility());
        assertEquals(View.GONE, b.forgotPassContainer.getVisibility());
        assertEquals(subtitle, b.subtitle.getText().toString());
        assertFalse(login.isFinishing());
    }
}
