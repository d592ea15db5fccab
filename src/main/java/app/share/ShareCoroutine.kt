/*
 * Shares a drawable resource to WhatsApp while a progress dialog is on screen. The resource is
 * decoded on `Dispatchers.Default`, and `BitmapSaver` turns the bitmap into a URI that
 * `ShareUtils` sends with the text. The dialog, tagged "WhatsApp Share", is closed at the end only
 * if that tag is still the current one.
 */
package app.share

import android.content.Context
import android.graphics.BitmapFactory
import com.norvivel.earncash.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object ShareCoroutine {

    /**
     * `coroutineScope` inherits the caller's dispatcher, so only the decode leaves it. The dialog
     * calls run wherever the caller runs.
     */
    suspend fun shareDrawableOnWhatsApp(
        context: Context,
        drawableRes: Int,
        shareText: String
    ) = coroutineScope {
        ShareDialogs.showProgress(context, context.getString(R.string.creating_share_link), "WhatsApp Share")
        // Starting an `async` and awaiting it at once suspends here until decoding finishes.
        // Nothing runs in parallel with the decode.
        val bitmap = async(Dispatchers.Default) {
            BitmapFactory.decodeResource(context.resources, drawableRes)
        }.await()
        val uri = BitmapSaver.saveBitmap(context, bitmap)
        ShareUtils.shareToWhatsApp(context, shareText, uri)

        // The bitmap is recycled only after `saveBitmap` and the share call have returned, since
        // both use it.
        bitmap.recycle()

        try {
            // If a dialog with another tag replaced this one during the share, the tag check
            // leaves that newer dialog open.
            if (ShareDialogs.dialogTag=="WhatsApp Share") {
                ShareDialogs.dialog?.dismiss()
                ShareDialogs.dialog = null
            }
        } catch (e: Exception) {

        }
    }

}
