package app.data.repository;

import com.norvivel.earncash.models.OfferDetailModel;
import com.norvivel.earncash.models.OfferListModel;

import h.q.q;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Holds offer list pages as (page, list) pairs and offer detail as (success, data).
 */
public final class OfferRepository {
    public final q<Pair<Integer, ArrayList<OfferListModel>>> offerListResult = new q<>();
    public final q<Pair<Boolean, OfferDetailModel>> offerDetailResult = new q<>();

    public OfferRepository() {
    }
}
