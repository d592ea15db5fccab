/*
 * Keeps two LiveData results for offers. offerListResult is filled page by page by
 * OfferPageCallback as (page, list or null). offerDetailResult is filled by OfferDetailCallback as
 * (success flag, detail or null).
 */
package app.data.repository;

import com.norvivel.earncash.models.OfferDetailModel;
import com.norvivel.earncash.models.OfferListModel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.Pair;

public final class OfferRepository {
    public final MutableLiveData<Pair<Integer, ArrayList<OfferListModel>>> offerListResult = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, OfferDetailModel>> offerDetailResult = new MutableLiveData<>();

    public OfferRepository() {
    }
}
