/*
 * Supplies pages of earnings history to the shared list logic. Each page is requested
 * asynchronously from the API, with a callback given the holder and the page number. Results are
 * exposed as LiveData that pairs a page number with its items.
 */
package earnings.ui

import androidx.lifecycle.LiveData
import app.api.ApiClient
import app.base.BaseListViewModel
import app.base.BaseListAdapter
import app.base.BaseViewHolder
import app.data.repository.EarningsCallback
import app.data.repository.EarningsHolder
import com.norvivel.earncash.models.EarningsModel

class EarningsViewModel : BaseListViewModel<EarningsModel>() {

    private val dataSource = EarningsHolder()

    private val adapter by lazy { EarningsAdapter() }

    /**
     * Unchecked cast; the lazily created EarningsAdapter is reused on every call.
     */
    override fun getAdapter(): BaseListAdapter<EarningsModel, BaseViewHolder<EarningsModel>> =
        adapter as BaseListAdapter<EarningsModel, BaseViewHolder<EarningsModel>>

    override fun fetchPage(page: Int): LiveData<Pair<Int, ArrayList<EarningsModel>>> {
        with(dataSource) {
            ApiClient.getApiService().getEarningHistories(page).enqueue(
                EarningsCallback(this, page)
            )
            // This is returned at once, before the enqueued request completes.
            return earningsResult
        }
    }
}
