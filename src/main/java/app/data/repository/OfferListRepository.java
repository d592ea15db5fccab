/*
 * Holds the LiveData that OfferListCallback posts each page into, keyed by page number, with a
 * null list marking a failure.
 */
package app.data.repository;

import com.norvivel.earncash.models.OfferListModel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.Pair;

public final class OfferListRepository {
    public final MutableLiveData<Pair<Integer, ArrayList<OfferListModel>>> offerListResult = new MutableLiveData<>();

    public OfferListRepository() {
        new MutableLiveData<>();
    }
}
