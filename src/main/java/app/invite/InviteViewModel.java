package app.invite;

import app.data.repository.InviteHolder;

import h.q.q;
import h.q.y;

/**
 * View model for the invite screen. Only the repository is kept.
 */
public final class InviteViewModel extends y {
    public final InviteHolder repository;
    public InviteViewModel() {
        // These three live values are created and discarded, so nothing can observe them.
        new q<String>();
        new q<String>();
        new q<String>();
        repository = new InviteHolder();
    }

}
