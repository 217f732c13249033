/*
 * Drives the recycle-bin page of the main screen through Robolectric. Each test seeds live and
 * deleted entries, where a deleted entry carries a due time, and then checks what the bin lists,
 * what its buttons do and what the purge service removes. Every test starts from
 * TestSupport.reset. Page index 2 is the bin and index 0 is the password list.
 */
package com.valvira.manager.passwords.features;

import static com.valvira.manager.passwords.features.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import app.passwords.list.PasswordListFragment;
import com.valvira.manager.passwords.*;
import com.valvira.manager.passwords.features.main.MainActivity;
import com.valvira.manager.passwords.services.DeleteService;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import recover.RecoverFragment;

@RunWith(RobolectricTestRunner.class)
public class BinTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to place due times a whole number of
     * days from now.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Read once per test instance, so every due time in a test is measured from the same moment.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void theBinListsDeletedEntriesWithTheDaysLeft() {
        // Only the deleted Bank entry belongs in the bin. Due 30 days from now, its row ends with
        // "30 days left", and a non-empty bin shows the search icon.
        RecoverFragment bin = page(main(item("Gmail", false, null), item("Bank", true, now + 30 * DAY)), 2);
        assertEquals(1, count(bin.binding.rcvListRecover));
        assertEquals(List.of("Bank", "bank@mail", "Bank-pw", "30 days left"), AppStart.texts(bin.binding.rcvListRecover).subList(0, 4));
        assertTrue(bin.binding.ivSearch.isShown());
    }

    @Test
    public void recoverThenConfirmPutsTheEntryBackOnTheList() {
        MainActivity main = main(item("Bank", true, now + DAY));
        RecoverFragment bin = page(main, 2);
        // Taps the recover button of the first and only row; the entry moves only after the dialog
        // is confirmed.
        click(bin.binding.rcvListRecover.getChildAt(0).findViewById(R.id.btn_recover));
        confirmDialog();
        assertEquals(0, count(bin.binding.rcvListRecover));
        assertSaid(main, R.string.recover_success);
        // The recovered entry must reappear on the list page, index 0.
        assertTrue(AppStart.texts(((PasswordListFragment) page(main, 0)).binding.rcvListPassword).contains("Bank"));
    }

    @Test
    public void deleteThenConfirmRemovesTheEntryForGoodAndTheEmptyBinHidesSearch() {
        RecoverFragment bin = page(main(item("Bank", true, now + DAY)), 2);
        // The delete icon removes the entry outright, so afterwards there are neither deleted nor
        // live rows.
        click(bin.binding.rcvListRecover.getChildAt(0).findViewById(R.id.iv_delete));
        confirmDialog();
        assertTrue(rows(true).isEmpty() && rows(false).isEmpty());
        assertTrue(bin.binding.emptyView.isShown());
        assertFalse(bin.binding.ivSearch.isShown());
    }

    @Test
    public void searchFiltersTheBinByTitle() {
        RecoverFragment bin = page(main(item("Gmail", true, now + DAY), item("Gmx Mail", true, now + DAY), item("Bank", true, now + DAY)), 2);
        click(bin.binding.ivSearch);
        // The padded upper-case query still matches "Gmail" and "Gmx Mail" but not "Bank", so
        // matching uses the trimmed title and ignores case.
        bin.binding.edtSearch.setText(" MAIL  ");
        assertEquals(2, count(bin.binding.rcvListRecover));
        bin.binding.edtSearch.setText("zz");
        assertTrue(bin.binding.emptyView.isShown());
        // Leaving search restores all three rows.
        click(bin.binding.backSearch);
        assertEquals(3, count(bin.binding.rcvListRecover));
    }

    @Test
    public void deleteServicePurgesEntriesDueTodayOrEarlierOnStartAndOnTicks() {
        // For most of the day, 23:59 today is later than now, yet that entry must still be purged,
        // so the cut-off is the calendar day rather than the current instant.
        Calendar lateToday = Calendar.getInstance();
        lateToday.set(Calendar.HOUR_OF_DAY, 23);
        lateToday.set(Calendar.MINUTE, 59);
        RecoverFragment bin = page(main(item("Yesterday", true, now - DAY), item("Today", true, lateToday.getTimeInMillis()),
                item("Tomorrow", true, now + DAY)), 2);
        // Starting the service runs one purge at once; idle lets its posted work and the bin's
        // reload finish.
        Robolectric.buildService(DeleteService.class).create().startCommand(0, 1);
        idle();
        assertEquals("Tomorrow", rows(true).get(0).getTitle());
        assertEquals(1, rows(true).size());
        assertEquals(1, count(bin.binding.rcvListRecover)); // reloaded on UPDATE_UI
        for (String action : new String[]{Intent.ACTION_TIME_TICK, Intent.ACTION_DATE_CHANGED}) {
            // Each pass saves another overdue entry straight to storage and fires the broadcast;
            // the count staying at one shows that both the tick and the date change trigger a
            // purge.
            utils.AppTracker.saveRecovery(item(action, true, now - DAY));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
            idle();
            assertEquals(1, rows(true).size());
        }
    }
}
