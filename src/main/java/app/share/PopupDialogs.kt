/*
 * Builds and shows a yes/no alert from the `alert_popup` layout. `showPopup` inflates the view and
 * gets a styled dialog from `createPopupDialog`. It then fills in the title, message and buttons
 * from the optional strings and wires both buttons to the caller's `(Boolean) -> Unit` callback.
 */
package app.share

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ViewIds
import app.utils.gone
import app.utils.invisible
import app.utils.visible
import com.norvivel.earncash.R

object PopupDialogs {
 
    /**
     * A null `title` falls back to the `alert` string resource. A null message or button text
     * hides that view. `proceedCancelInterface` gets `true` from the yes button and `false` from
     * the no button. If the dialog is cancellable, closing it with back or an outside tap calls no
     * callback, because no cancel listener is set.
     */
    fun showPopup(context: Context,
                  title: String?,
                  message: String?,
                  yesBtnText: String?,
                  noBtnText: String?,
                  isCancellable: Boolean,
                  proceedCancelInterface: (Boolean) -> Unit) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.alert_popup, null)
        // The dialog is created before the views are filled in. This works because `dialogView` is
        // the same view object the dialog holds.
        val dialog = createPopupDialog(context, dialogView, isCancellable)

        val pTitle = dialogView.findViewById<TextView>(ViewIds.popup_title)!!
        val pDescription = dialogView.findViewById<TextView>(ViewIds.popup_txt)!!

        if (title != null) {
           pTitle.text = title
        } else {
            pTitle.text = context.getString(R.string.alert)
        }

        // The message uses `invisible()` but the buttons use `gone()`, so these are two different
        // hiding calls.
        if (message != null) {
            pDescription.text = message
            pDescription.visible()
        } else {
            pDescription.invisible()
        }

        val yesBtn = dialogView.findViewById<TextView>(ViewIds.dialogButtonYes)!!
        if (yesBtnText!=null){
            yesBtn.text = yesBtnText
            yesBtn.visible()
        } else {
            yesBtn.gone()
        }
        val noBtn = dialogView.findViewById<TextView>(ViewIds.dialogButtonNo)!!
        if (noBtnText!=null){
            noBtn.text = noBtnText
            noBtn.visible()
        } else {
            noBtn.gone()
        }

        // The callback runs before `dismiss`, so it still sees the dialog as open.
        yesBtn.setOnClickListener {
            proceedCancelInterface(true)
            dialog.dismiss()
        }

        noBtn.setOnClickListener { v: View? ->
            proceedCancelInterface(false)
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * `isCancel` controls both `setCancelable` and whether `BackKeyListener` is attached.
     * Non-cancellable dialogs get no key listener. The dialog is returned unshown, so callers can
     * still change the view before calling `show`.
     */
    fun createPopupDialog(context: Context, view: View, isCancel:Boolean): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setView(view)
        builder.setCancelable(isCancel)
        if (isCancel) {
            builder.setOnKeyListener(BackKeyListener)
        }
        val dialog = builder.create()
        // Window features have to be requested before the dialog's content is installed, which
        // happens on first `show`. This is why the call comes right after `create`.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background means the dialog's visible frame comes from the
        // inflated layout.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * `onKey` returns `false` for every key, so it never consumes an event and the dialog's
     * default back-key handling still runs.
     */
    private object BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                }
            }
            return false
        }
    }

}
