/*
 * Observer for invite results. When the Pair's second element is an InviteDataModel, it is bound
 * into the activity through InviteActivity.bindInvite; a null model shows a short "Something Went
 * Wrong!" toast instead.
 */
package app.invite;

import android.widget.Toast;

import com.norvivel.earncash.common.TaskHuntApplication;
import com.norvivel.earncash.invite.InviteActivity;
import com.norvivel.earncash.models.InviteDataModel;

import androidx.lifecycle.Observer;
import kotlin.text.StringsKt;
import kotlin.Pair;

public final class InviteDataObserver<T> implements Observer {
    public final InviteActivity activity;

    @Override
    public void onChanged(Object it) {
        // Only the pair's second element is read and the first is ignored. A value that is not a
        // Pair fails this cast.
        InviteDataModel second = (InviteDataModel) ((Pair) it).getSecond();
        if (second != null) {
            InviteActivity.bindInvite(this.activity, second);
            return;
        }
        if (!StringsKt.isBlank("Something Went Wrong!")) {
            Toast.makeText(TaskHuntApplication.appContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    public InviteDataObserver(InviteActivity invitePage) {
        this.activity = invitePage;
    }
}
