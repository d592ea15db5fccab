package app.offer.wall;

import androidx.lifecycle.Observer;

import app.invite.InviteModel;

/**
 * Sends invite text from the shared activity view model to this fragment's header adapter.
 */
public final class InviteTextObserver<T> implements Observer {
    public final OfferWallFragment2 fragment;

    public InviteTextObserver(OfferWallFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // Null text is passed on unchanged to setInviteText.
        String it = (String) value;
        InviteModel inviteModel = (InviteModel) fragment.inviteModel.getValue();
        inviteModel.setInviteText(it);
    }
}
