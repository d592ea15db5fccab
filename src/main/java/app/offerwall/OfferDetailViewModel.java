package app.offerwall;

import app.data.repository.OfferRepository;

import com.norvivel.earncash.models.OfferDetailModel;

/**
 * Holds the latest loaded offer detail and the repository used to fetch it.
 */
public final class OfferDetailViewModel extends h.q.y {
    public OfferDetailModel detail;
    public final OfferRepository repository = new OfferRepository();
}
