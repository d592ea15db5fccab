/*
 * Pages through the share-offer list by starting a `getShareOffers` request for each page, with
 * `OfferListCallback` bound to this view model's repository and page. It hands back the
 * repository's `offerListResult` LiveData. The list is shown through one lazily built
 * `OfferAdapter` whose event callback gets this view model.
 */
package app.offer.wall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.base.BaseListAdapter
import app.base.BaseListViewModel
import app.base.BaseViewHolder
import app.data.repository.OfferListCallback
import app.data.repository.OfferListRepository
import app.offerwall.OfferAdapter
import com.norvivel.earncash.models.OfferListModel

class OfferHistoryViewModel : BaseListViewModel<OfferListModel>() {
    private val repository = OfferListRepository()

    val pairLiveData: MutableLiveData<Pair<String, String>> = MutableLiveData()

    /**
     * Returns `offerListResult` right after enqueueing, without waiting for the request, so
     * observers see the page only when the repository's LiveData changes.
     */
    override fun fetchPage(page: Int): LiveData<Pair<Int, ArrayList<OfferListModel>>> {
        val call = ApiClient.getApiService().getShareOffers(page)
        call.enqueue(OfferListCallback(repository, page))
        return repository.offerListResult
    }

    /**
     * Built on the first `getAdapter` call and reused afterwards, so every caller shares one
     * adapter instance.
     */
    private val adapter by lazy {
        OfferAdapter(OfferEventCallback(this))
    }

    /**
     * Unchecked cast to the base adapter type the base class expects; only the raw class is
     * checked at runtime.
     */
    override fun getAdapter() = adapter as BaseListAdapter<OfferListModel, BaseViewHolder<OfferListModel>>

}
