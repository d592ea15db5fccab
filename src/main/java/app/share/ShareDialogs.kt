/*
 * Keeps at most one blocking progress dialog app-wide in shared mutable state, together with a
 * string tag naming its owner. Callers show a dialog under their own tag and later dismiss by that
 * tag. A dismiss whose tag does not match the current one does nothing.
 */
package app.share

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.ViewIds
import com.norvivel.earncash.R

object ShareDialogs {

    /**
     * Holds the dialog most recently shown by `showProgress`. It is set back to null when
     * `dismissProgress` closes it.
     */
    var dialog: AlertDialog?=null
    var dialogTag:String = ""

    /**
     * Passes the current `dialogTag` to `dismissProgress`, which always matches, so any earlier
     * dialog is closed before a new one is made. The tag is recorded only after `show` succeeds.
     * If building or showing throws, the exception is dropped, and `dialog` is left as
     * `dismissProgress` set it while the previous tag stays.
     */
    fun showProgress(context: Context, message: String?, tag:String) {
        dismissProgress(dialogTag)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.progress_utility_layout, null)
        val messageView = view.findViewById<TextView>(ViewIds.progress_tv)!!
        messageView.text = message
        try {
            dialog = AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(view)
                .show()
            dialogTag = tag
        } catch (e: Exception) {

        }
    }

    /**
     * Acts only when `tag` matches the current owner, so a caller cannot close a dialog that
     * another caller has since replaced. `dialogTag` is not reset here.
     */
    fun dismissProgress(tag:String) {
        try {
            if (dialogTag==tag) {
                dialog?.dismiss()
                dialog = null
            }
        } catch (e: Exception) {

        }
    }

}
