/*
 * Feeds a RecyclerView a single invite offer card with an optional description, and tapping the
 * card opens the invite screen. The description is only read when a row is bound, so a change to
 * it shows up only after the row is bound again. Whether a tap opens the screen depends on a
 * stored invite URL.
 */
package app.invite

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.prefs.PreferenceStore
import com.norvivel.earncash.R
import com.norvivel.earncash.invite.InviteActivity
import extensions.view.hide
import extensions.view.show

class InviteOfferAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Blank or empty text hides the description view instead of showing an empty line.
     */
    var description: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InviteViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_offer_invite, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as InviteViewHolder) {
            if (description.isNotBlank()) {
                tvDesc.show()
                tvDesc.text = description
            } else {
                tvDesc.hide()
            }
        }
    }

    /**
     * There is always exactly one row, whatever the description holds.
     */
    override fun getItemCount(): Int = 1

    inner class InviteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDesc: TextView = itemView.findViewById<TextView>(ViewIds.tv_invite_desc)!!

        init {
            itemView.setOnClickListener {
                // A missing or blank URL makes the tap do nothing; the URL is only checked, never
                // passed to the opened screen.
                var url = PreferenceStore.getDefault().preferences.getString("KEY_INVITE_URL", "")
                if (!url.isNullOrBlank()) {
                    // The item's context must be an Activity, or this cast throws.
                    val activity = itemView.context as Activity
                    activity.startActivity(Intent(activity, InviteActivity::class.java))
                }
            }
        }
    }
}
