package app.data.repository;

import com.norvivel.earncash.models.InviteDataModel;

import h.q.q;

import kotlin.Pair;

/**
 * Holds the latest invite result; data is non-null only when the flag is true.
 */
public final class InviteHolder {
    public final q<Pair<Boolean, InviteDataModel>> inviteResult = new q<>();

    public InviteHolder() {
    }
}
