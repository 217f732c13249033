/*
 * The helpers drive the app through its views and then idle the main looper for 50 ms, so posted
 * UI work lands before the caller asserts. item derives the username and password from the title,
 * main seeds rows before the activity is built so the list loads them, and message reads the
 * in-app message bar as null when it is hidden, which assertSaid compares with a string resource.
 */
package com.valvira.manager.passwords.features;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.valvira.manager.passwords.R;
import com.valvira.manager.passwords.features.main.MainActivity;
import com.valvira.manager.passwords.views.CustomeInputView;
import java.time.Duration;
import java.util.List;
import model.RecoveryItem;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import utils.AppTracker;

/** Steps shared by the main-screen tests: rows in the app's database, then MainActivity as the app starts it. */
final class Screens {
    static RecoveryItem item(String title, boolean deleted, Long deleteTime) {
        // For example, item("Gmx Mail", false, null) gives the username "gmx mail@mail" and the
        // password "Gmx Mail-pw".
        return new RecoveryItem(null, title, title.toLowerCase() + "@mail", title + "-pw", deleted, deleteTime, false);
    }

    static MainActivity main(RecoveryItem... rows) {
        // AppTracker is initialized before any save, because saveRecovery and rows() both go
        // through it.
        AppTracker.initialize(RuntimeEnvironment.getApplication());
        for (RecoveryItem row : rows) AppTracker.saveRecovery(row);
        // Robolectric's setup() runs the activity through create, start and resume; the idle that
        // follows lets posted loading finish before rows are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static List<RecoveryItem> rows(boolean deleted) {
        return AppTracker.database.passwordDao().getItems(deleted);
    }

    static void idle() {
        // Only 50 ms of virtual time pass, so tasks posted with longer delays stay queued;
        // PasswordListTest idles a full second to see the message bar hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void type(CustomeInputView field, String text) {
        field.getBinding().edtInput.setText(text);
        idle();
    }

    /** Shows page i through its tab and returns its fragment. */
    static <T> T page(MainActivity main, int i) {
        // Tab order: 0 list, 1 create, 2 recover, 3 settings.
        click(new View[]{main.binding.listTab, main.binding.createTab, main.binding.recoverTab, main.binding.settingTab}[i]);
        // "f" plus the item id is the tag FragmentStateAdapter gives its fragments, and the id
        // equals the position unless the adapter overrides getItemId; a page not yet created gives
        // null, and the cast is unchecked.
        return (T) main.getSupportFragmentManager().findFragmentByTag("f" + i);
    }

    static int count(RecyclerView list) {
        // Counts adapter items, not laid-out children, so rows removed by a search filter are not
        // counted.
        return list.getAdapter().getItemCount();
    }

    static void confirmDialog() {
        // Presses the confirm button of the most recently shown dialog; with no dialog shown this
        // throws.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm));
    }

    static String message(MainActivity main) {
        return main.binding.messageView.isShown() ? main.binding.messageView.getText().toString() : null;
    }

    static void assertSaid(MainActivity main, int text) {
        org.junit.Assert.assertEquals(main.getString(text), message(main));
    }
}
