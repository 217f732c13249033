package dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.annotation.StringRes
import com.valvira.manager.passwords.R

/**
 * A dialog with a title, a message, a cancel button and a confirming button (layout dialog_message).
 * Cancel only dismisses; the confirming button dismisses and then runs [confirmAction]. The app's
 * yes/no dialogs (ConfirmDialog, ExitDialog, dialog.DeleteDialog, dialog.RecoverDialog) are this
 * dialog with their own texts, each naming its listener setter as its callers do.
 */
open class MessageDialog(
    context: Context,
    @StringRes private val titleRes: Int,
    @StringRes private val messageRes: Int,
    @StringRes private val confirmRes: Int
) : Dialog(context) {

    protected var confirmAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_message)
        fitWindow(this)

        findViewById<TextView>(R.id.dlg_title).setText(titleRes)
        findViewById<TextView>(R.id.dlg_message).setText(messageRes)
        val confirm = findViewById<TextView>(R.id.dlg_confirm)
        confirm.setText(confirmRes)
        confirm.setOnClickListener {
            dismiss()
            confirmAction?.invoke()
        }
        findViewById<TextView>(R.id.dlg_cancel).setOnClickListener { dismiss() }
    }

    companion object {
        /** Transparent window (the layout draws its own rounded card), 85% of the screen wide. */
        fun fitWindow(dialog: Dialog) {
            val window = dialog.window ?: return
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val width = (dialog.context.resources.displayMetrics.widthPixels * 0.85f).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}

/**
 * Asks the user to remember the new password before registration goes on.
 */
class ConfirmDialog(context: Context) : MessageDialog(
    context, R.string.dlg_confirm_title, R.string.dlg_confirm_message, R.string.dlg_confirm
) {
    fun setOnConfirmListener(listener: () -> Unit) {
        confirmAction = listener
    }
}
