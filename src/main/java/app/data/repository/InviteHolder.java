/*
 * Holds the LiveData that InviteCallback posts into; its Boolean is true only alongside a non-null
 * invite model.
 */
package app.data.repository;

import com.norvivel.earncash.models.InviteDataModel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

public final class InviteHolder {
    public final MutableLiveData<Pair<Boolean, InviteDataModel>> inviteResult = new MutableLiveData<>();

    public InviteHolder() {
    }
}
