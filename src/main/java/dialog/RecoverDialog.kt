package dialog

import android.content.Context
import com.valvira.manager.passwords.R
import dialogs.MessageDialog

/**
 * Asks before a deleted password goes back to the list; Recover runs the listener, Cancel only
 * closes the dialog.
 */
class RecoverDialog(context: Context) : MessageDialog(
    context, R.string.dlg_recover_title, R.string.dlg_recover_message, R.string.dlg_recover
) {
    fun setOnConfirm(listener: () -> Unit) {
        confirmAction = listener
    }
}
