/*
 * Paging state for a list screen. refresh resets pageIndex to 0 and calls loadNextPage, which
 * raises it to 1 and calls fetchPage. The caller observes the returned LiveData and passes each
 * (page, items) pair to handleResponse. handleResponse clears requesting, loadMore and refreshing,
 * posts loadingState true, sets the empty or end state, and updates the adapter. postValue lets
 * these flags be set from any thread.
 */
package app.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.share.EndlessScrollListener;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListViewModel<T> extends ViewModel {
    /**
     * Set when a later page comes back empty, and cleared only by refresh.
     */
    public boolean endReached;
    /**
     * True from loadNextPage until handleResponse runs.
     */
    public boolean requesting;
    /**
     * Last requested page, counting from 1; it is 0 only before the first load or right after a
     * refresh reset.
     */
    public int pageIndex;
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadMore = new MutableLiveData<>();
    public MutableLiveData<Boolean> emptyState = new MutableLiveData<>();

    public abstract LiveData<Pair<Integer, ArrayList<T>>> fetchPage(int page);

    public abstract BaseListAdapter<T, BaseViewHolder<T>> getAdapter();

    public final void handleResponse(Pair<Integer, ? extends ArrayList<T>> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.requesting = false;
        this.loadMore.postValue(false);
        this.refreshing.postValue(false);
        this.loadingState.postValue(true);
        // An empty first page posts emptyState and clears the adapter, then returns early, so
        // endReached stays false; an empty page 3 instead sets endReached and appends nothing.
        if (response.getFirst().intValue() == 1) {
            ArrayList<T> items = response.getSecond();
            if (items != null && items.isEmpty()) {
                this.emptyState.postValue(true);
                getAdapter().updateItems(new ArrayList<>(), true);
                return;
            }
            this.emptyState.postValue(false);
        }
        // Null items leave both the adapter and endReached unchanged.
        ArrayList<T> items = response.getSecond();
        if (items != null) {
            if (items.isEmpty()) {
                this.endReached = true;
            }
            // Page 1 replaces the adapter's items; later pages are appended.
            getAdapter().updateItems(items, response.getFirst().intValue() == 1);
        }
    }

    public final LiveData<Pair<Integer, ArrayList<T>>> refresh() {
        this.pageIndex = 0;
        this.requesting = false;
        this.endReached = false;
        return loadNextPage();
    }

    public final LiveData<Pair<Integer, ArrayList<T>>> loadNextPage() {
        this.requesting = true;
        // For example, pageIndex 2 becomes 3 and loadMore is posted; only page 1 skips the
        // loadMore signal.
        int i = this.pageIndex + 1;
        this.pageIndex = i;
        if (i != 1) {
            this.loadMore.postValue(true);
        }
        return fetchPage(this.pageIndex);
    }

    public final ScrollListener createScrollListener(LinearLayoutManager layoutManager) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        return new ScrollListener(this, layoutManager);
    }

    /**
     * The scroll listener of this list; EndlessScrollListener reads its view model.
     */
    public static final class ScrollListener extends EndlessScrollListener {
        /**
         * EndlessScrollListener reads this field to reach the paging state.
         */
        public final BaseListViewModel viewModel;

        public ScrollListener(BaseListViewModel viewModel, LinearLayoutManager layoutManager) {
            super(layoutManager);
            this.viewModel = viewModel;
        }
    }
}
