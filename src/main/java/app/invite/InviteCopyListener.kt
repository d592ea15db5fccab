/*
 * Copies the invitation's referral code to the system clipboard when a view is clicked, then shows
 * a short toast confirming the copy. The activity supplies the clipboard service and the message
 * text, while the toast is shown through the application context.
 */
package app.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.norvivel.earncash.R
import com.norvivel.earncash.common.TaskHuntApplication
import com.norvivel.earncash.invite.InviteActivity
import com.norvivel.earncash.models.InviteDataModel

class InviteCopyListener(
    private val activity: InviteActivity,
    private val model: InviteDataModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        //copy code
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Invitation Code", model.referral_code)
        clipboard.setPrimaryClip(clip)

        // push message
        with(activity) {
            // The message is read from resources, and the toast is skipped if that text is blank.
            getString(R.string.invite_code_copied)
        }.takeIf { !it.isNullOrBlank() }?.let {
            Toast.makeText(TaskHuntApplication.appContext, it, Toast.LENGTH_SHORT)
                .show()
        }
    }
}
