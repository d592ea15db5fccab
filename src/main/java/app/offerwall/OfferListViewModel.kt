/*
 * Pages through the general offer list the same way as the history screen, but calls `getOffers`
 * and uses `OfferPageCallback` with an `OfferRepository`. Each `fetchPage` call starts a request
 * and hands back the repository's `offerListResult` LiveData. The rows go through a lazily built
 * `OfferAdapter` wired to `OfferActionBridge`.
 */
package app.offerwall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.base.BaseListAdapter
import app.base.BaseListViewModel
import app.base.BaseViewHolder
import app.data.repository.OfferPageCallback
import app.data.repository.OfferRepository
import com.norvivel.earncash.models.OfferListModel

class OfferListViewModel : BaseListViewModel<OfferListModel>() {
    private val repository = OfferRepository()

    val pairLiveData: MutableLiveData<Pair<String, String>> = MutableLiveData()

    /**
     * The returned LiveData is the same repository field for every page, so callers tell pages
     * apart by the `Int` in the emitted pair.
     */
    override fun fetchPage(page: Int): LiveData<Pair<Int, ArrayList<OfferListModel>>> {
        val call = ApiClient.getApiService().getOffers(page)
        call.enqueue(OfferPageCallback(repository, page))
        return repository.offerListResult
    }

    /**
     * Made once on first access; `this` is handed to the bridge, so the adapter can reach back
     * into this view model.
     */
    private val adapter by lazy {
        OfferAdapter(OfferActionBridge(this))
    }

    override fun getAdapter() = adapter as BaseListAdapter<OfferListModel, BaseViewHolder<OfferListModel>>
}
