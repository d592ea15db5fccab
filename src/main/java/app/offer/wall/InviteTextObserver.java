/*
 * Pushes each new invite text from the shared LandingViewModel into the invite header adapter and
 * redraws it.
 */
package app.offer.wall;

import androidx.lifecycle.Observer;

import app.invite.InviteOfferAdapter;

public final class InviteTextObserver<T> implements Observer {
    public final ShareOfferWallFragment fragment;

    public InviteTextObserver(ShareOfferWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // Null text is passed on unchanged to setDescription.
        String it = (String) value;
        InviteOfferAdapter inviteModel = (InviteOfferAdapter) fragment.inviteModel.getValue();
        inviteModel.setDescription(it);
        // Rebinds the header adapter's rows so the new description is shown.
        inviteModel.notifyDataSetChanged();
    }
}
