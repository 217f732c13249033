package dialog

import android.app.Activity
import com.valvira.manager.passwords.R
import dialogs.MessageDialog

/**
 * Asks before a password is deleted; Delete runs the listener, Cancel only closes the dialog.
 */
class DeleteDialog(activity: Activity) : MessageDialog(
    activity, R.string.dlg_delete_title, R.string.dlg_delete_message, R.string.dlg_delete
) {
    fun setOnConfirm(listener: () -> Unit) {
        confirmAction = listener
    }
}
