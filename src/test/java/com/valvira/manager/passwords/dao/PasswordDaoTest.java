/*
 * Exercises the Room DAO behind AppTracker against the database a fresh test application gets. One
 * test checks that getItems splits rows by their deleted flag and that update and delete act on
 * the row with the item's id. The other checks that a saved row is written to a file and can be
 * read again after the database is closed and reopened.
 */
package com.valvira.manager.passwords.dao;

import static org.junit.Assert.*;

import android.app.Application;
import com.valvira.manager.passwords.TestSupport;
import dao.PasswordDao;
import java.util.List;
import model.RecoveryItem;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import utils.AppTracker;

@RunWith(RobolectricTestRunner.class)
public class PasswordDaoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PasswordDao dao;

    @Before
    public void setUp() throws Exception {
        // Reset empties AppTracker's database field, so initialize opens a new database for this
        // test's application instead of returning at once.
        TestSupport.reset();
        AppTracker.initialize(app);
        dao = AppTracker.database.passwordDao();
    }

    @Test
    public void queriesSplitListAndBinAndUpdateOrDeleteTheRowWithTheItemsId() {
        RecoveryItem kept = new RecoveryItem(1, "Gmail", "bob", "1234", false, null, false);
        // A null deleted flag still counts as not deleted here: getItems(false) returns this row
        // next to kept.
        RecoveryItem unset = new RecoveryItem(2, "Bank", "amy", "5678", null, null, null);
        RecoveryItem binned = new RecoveryItem(3, "Old", "tom", "9999", true, 1234567890123L, false);
        for (RecoveryItem i : List.of(kept, unset, binned)) dao.insert(i);
        assertEquals(List.of(kept, unset), dao.getItems(false));
        assertEquals(List.of(binned), dao.getItems(true));
        RecoveryItem changed = new RecoveryItem(1, "Gmail", "alice", "abcd", true, 42L, false);
        // Update returns how many rows changed: 1 for id 1, and 0 for id 99, which was never
        // inserted.
        assertEquals(1, dao.update(changed));
        assertEquals(0, dao.update(new RecoveryItem(99, "x", "y", "z", false, null, false)));
        // Row 1 now carries the deleted flag, so it joins the bin, listed before binned.
        assertEquals(List.of(changed, binned), dao.getItems(true));
        assertEquals(1, dao.delete(binned));
        assertEquals(List.of(changed), dao.getItems(true));
        assertEquals(List.of(unset), dao.getItems(false));
    }

    @Test
    public void entriesAreAFileInTheAppsStorageAndOutliveARestart() throws Exception {
        AppTracker.saveRecovery(new RecoveryItem(null, "Gmail", "bob", "1234", false, null, false));
        // The file name matches DB_NAME in AppTracker, under the app's database path.
        assertTrue(app.getDatabasePath("password_database.db").isFile());
        // Closing first makes the later read go through a newly opened database rather than the
        // old connection.
        AppTracker.database.close();
        TestSupport.reset(); // a new process: AppTracker opens the database again
        AppTracker.initialize(app);
        assertEquals("Gmail", AppTracker.database.passwordDao().getItems(false).get(0).getTitle());
    }
}
