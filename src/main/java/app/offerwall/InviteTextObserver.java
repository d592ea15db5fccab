/*
 * Pushes each emitted String into the fragment's invite adapter as its description and redraws the
 * list, so the invite row shows the latest text.
 */
package app.offerwall;

import androidx.lifecycle.Observer;

import app.invite.InviteOfferAdapter;

import com.norvivel.earncash.offer.OfferWallFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InviteTextObserver<T> implements Observer<T> {
    public final OfferWallFragment fragment;

    public InviteTextObserver(OfferWallFragment offerWallFragment) {
        this.fragment = offerWallFragment;
    }

    @Override
    public final void onChanged(T t) {
        String inviteText = (String) t;

        InviteOfferAdapter inviteAdapter = (InviteOfferAdapter) this.fragment.itemAdapterLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(inviteText, "it");

        if(inviteAdapter != null) {
            Intrinsics.checkNotNullParameter(inviteText, "inviteText");
            inviteAdapter.setDescription(inviteText);
            // notifyDataSetChanged rebinds every row, because a description change is not tied to
            // a single adapter position.
            inviteAdapter.notifyDataSetChanged();
        } else {
            throw null;
        }
    }
}
