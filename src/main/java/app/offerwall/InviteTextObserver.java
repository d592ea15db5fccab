package app.offerwall;

import androidx.lifecycle.Observer;

import app.invite.InviteViewModel;

import com.norvivel.earncash.offer.OfferWallFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pushes new invite text into the lazily created adapter value and tells its listeners.
 */
public final class InviteTextObserver<T> implements Observer<T> {
    public final OfferWallFragment fragment;

    public InviteTextObserver(OfferWallFragment offerWallFragment) {
        this.fragment = offerWallFragment;
    }

    @Override
    public final void onChanged(T t) {
        String inviteText = (String) t;

        InviteViewModel inviteViewModel = (InviteViewModel) this.fragment.itemAdapterLazy.getValue();
        // A null text fails here, before the adapter is touched.
        Intrinsics.checkNotNullExpressionValue(inviteText, "it");

        // A null adapter value ends in a thrown NullPointerException instead of being skipped.
        if(inviteViewModel != null) {
            Intrinsics.checkNotNullParameter(inviteText, "inviteText");
            inviteViewModel.inviteText = inviteText;
            inviteViewModel.updates.notifyChanged();
        } else {
            throw null;
        }
    }
}
