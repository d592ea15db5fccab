/*
 * Holds the offer detail last stored by OfferDetailObserver and an OfferRepository created with
 * the view model.
 */
package app.offerwall;

import androidx.lifecycle.ViewModel;

import app.data.repository.OfferRepository;

import com.norvivel.earncash.models.OfferDetailModel;

public final class OfferDetailViewModel extends ViewModel {
    public OfferDetailModel detail;
    public final OfferRepository repository = new OfferRepository();
}
