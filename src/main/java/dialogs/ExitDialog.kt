package dialogs

import android.content.Context
import com.valvira.manager.passwords.R

/**
 * Asks whether to leave the app; Exit runs the listener, Cancel only closes the dialog.
 */
class ExitDialog(context: Context) : MessageDialog(
    context, R.string.dlg_exit_title, R.string.dlg_exit_message, R.string.dlg_exit
) {
    fun setOnExitListener(listener: () -> Unit) {
        confirmAction = listener
    }
}
