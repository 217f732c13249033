/*
 * Robolectric tests drive the main screen and its password list page. They cover tab switching and
 * tint, the timed message bar, the exit dialog on back, the sample row shown when there are no
 * entries, clipboard copies and the rating prompts those copies raise, title search, and moving an
 * entry to the bin. Each test starts from TestSupport.reset() and builds MainActivity through the
 * Screens helpers, which seed rows through AppTracker and idle the main looper after each action
 * so that posted UI work has run before the assertions. The copy count and the rated flag live in
 * AppPrefs, so they survive when MainActivity is built again within one test.
 */
package com.valvira.manager.passwords.features;

import static com.valvira.manager.passwords.features.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import app.passwords.list.PasswordListFragment;
import com.valvira.manager.passwords.*;
import com.valvira.manager.passwords.features.main.MainActivity;
import com.valvira.manager.passwords.features.register.RegisterActivity;
import dialogs.*;
import java.time.Duration;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import utils.*;

@RunWith(RobolectricTestRunner.class)
public class PasswordListTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void afterRegisterTabsSwitchAndTintPagesAndBackAsksToExit() throws Exception {
        // Types a matching password and repeat plus a secret answer, then registers; confirmDialog
        // presses the confirm button of the dialog that registering shows, and AppStart.settle
        // returns the activity the flow ends on, cast to MainActivity.
        RegisterActivity register = (RegisterActivity) AppStart.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        type(register.binding.passwordInput, "1234");
        type(register.binding.repeatPasswordInput, "1234");
        type(register.binding.secretPasswordInput, "cat");
        click(register.binding.btnRegister);
        confirmDialog();
        MainActivity main = (MainActivity) AppStart.settle(register);
        ImageView[] icons = {main.binding.imgList, main.binding.imgCreate, main.binding.imgRecover, main.binding.imgSetting};
        // Visits every tab once and ends on page 0, the list page; the tvList colour check and the
        // btnAdd click after the loop depend on ending there.
        for (int i : new int[]{1, 2, 3, 0}) {
            page(main, i);
            assertEquals(i, main.binding.pagerMain.getCurrentItem());
            for (int j = 0; j < 4; j++) {
                // Only the selected tab's icon is tinted color_FF7628 and the other three are
                // color_939393; at i = 2, for example, icons 0, 1 and 3 must be grey.
                assertEquals(main.getColor(j == i ? R.color.color_FF7628 : R.color.color_939393), icons[j].getImageTintList().getDefaultColor());
            }
            // The add button is visible on the list page only.
            assertEquals(i == 0, main.binding.btnAdd.isShown());
        }
        assertEquals(main.getColor(R.color.color_FF7628), main.binding.tvList.getCurrentTextColor());
        click(main.binding.btnAdd);
        // The add button switches to page 1, the create tab in Screens.page's order.
        assertEquals(1, main.binding.pagerMain.getCurrentItem());

        main.showMessage("hello");
        assertEquals("hello", message(main));
        // One second of virtual time is enough for the message bar to hide itself, after which
        // message() reads it as null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(message(main));
        main.onBackPressed(); // its exit button calls System.exit: not pressed here
        // Back on the main screen shows an ExitDialog instead of finishing the activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withNoEntriesTheSampleRowSaysSamplesCannotBeUsed() {
        MainActivity main = main();
        PasswordListFragment list = page(main, 0);
        // With no entries, the search icon is hidden.
        assertFalse(list.binding.ivSearch.isShown());
        // The only row is a sample; opening, deleting or copying it shows a refusal message
        // instead of acting.
        click(list.binding.cnView);
        assertSaid(main, R.string.samples_cannot_be_clicked);
        click(list.binding.ivDelete);
        assertSaid(main, R.string.samples_cannot_be_deleted);
        click(list.binding.ivCopyPassword);
        assertSaid(main, R.string.samples_cannot_be_copy);
    }

    /**
     * Switches to page 0 and returns the top row view the RecyclerView has laid out, so it is
     * valid only after the helpers have idled the looper.
     */
    private static View firstRow(MainActivity main) {
        return ((PasswordListFragment) page(main, 0)).binding.rcvListPassword.getChildAt(0);
    }

    private static long ratings() {
        // ShadowDialog keeps every dialog shown in the test, so this count rises by one per prompt
        // and never drops when a prompt is closed.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RatingDialog).count();
    }

    @Test
    public void copiesFillTheClipboardAndThe3rdAnd8thAskForARating() {
        // The username is "gmail@mail" and the password is "Gmail-pw", as built by Screens.item.
        MainActivity main = main(item("Gmail", false, null));
        View row = firstRow(main);
        assertTrue(AppStart.texts(row).containsAll(List.of("Gmail", "gmail@mail")));
        Context app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        click(row.findViewById(R.id.item_copy_username));
        assertEquals("gmail@mail", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertSaid(main, R.string.copy_username_successfully);
        click(row.findViewById(R.id.item_copy_password));
        assertEquals("Gmail-pw", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertSaid(main, R.string.copy_password_successfully);
        assertEquals(0, ratings());
        click(row.findViewById(R.id.item_copy_password));
        // Copies 1 and 2 show no prompt; the third copy shows the first one.
        assertEquals(1, ratings());

        row = firstRow(main()); // a restart: the count comes back from storage
        // A restarted activity keeps the stored count, so copies 4 to 7 add no prompt and only the
        // 8th click, the last pass of the loop, raises the count to 2.
        for (int copy = 4; copy <= 8; copy++) {
            assertEquals(1, ratings());
            click(row.findViewById(R.id.item_copy_username));
        }
        assertEquals(2, ratings());

        // A stored count of 3 prompts an unrated app, as SettingsTest shows; once the app is
        // marked rated, the count of prompts stays at 2.
        AppPrefs.saveCopyCount(app, AppConstants.copyCountKey(), 3);
        AppPrefs.setRated(app);
        click(firstRow(main()).findViewById(R.id.item_copy_username));
        assertEquals(2, ratings());
    }

    @Test
    public void searchFiltersByTitleIgnoringCaseAndOuterSpaces() {
        PasswordListFragment list = page(main(item("Gmail", false, null), item("Gmx Mail", false, null), item("Bank", false, null)), 0);
        click(list.binding.ivSearch);
        assertTrue(list.binding.searchView.isShown());
        // The query is trimmed and compared without case, so "  MAIL " matches "Gmail" and "Gmx
        // Mail" but not "Bank".
        list.binding.edtSearch.setText("  MAIL ");
        assertEquals(2, count(list.binding.rcvListPassword));
        list.binding.edtSearch.setText("zz");
        // No title contains "zz", so the list shows its empty view.
        assertTrue(list.binding.emptyView.isShown());
        click(list.binding.icClearText);
        assertEquals("", list.binding.edtSearch.getText().toString());
        // Leaving search while "bank" is still typed must bring back all 3 rows, so closing search
        // drops the filter.
        list.binding.edtSearch.setText("bank");
        click(list.binding.backSearch);
        assertTrue(list.binding.topBar.isShown() && !list.binding.searchView.isShown());
        assertEquals(3, count(list.binding.rcvListPassword));
    }

    @Test
    public void longPressThenConfirmMovesTheEntryToTheBin() {
        MainActivity main = main(item("Gmail", false, null));
        // A long press asks for confirmation; confirming empties the live list and leaves the row
        // in the deleted set returned by rows(true).
        firstRow(main).performLongClick();
        confirmDialog();
        assertEquals(0, count(((PasswordListFragment) page(main, 0)).binding.rcvListPassword));
        assertEquals("Gmail", rows(true).get(0).getTitle());
        assertSaid(main, R.string.delete_success);
    }
}
