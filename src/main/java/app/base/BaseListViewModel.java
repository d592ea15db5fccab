package app.base;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.share.PaginationScrollListener;

import h.q.q;
import h.q.y;

import java.util.ArrayList;

import l.g_2;
import l.s.c.h_2;

/**
 * Paging state for a list: pageIndex is the last page requested, counting from 1. The requesting
 * and endReached flags are left for scroll logic to check.
 */
public abstract class BaseListViewModel<T> extends y {
    public boolean endReached;
    public boolean requesting;
    public int pageIndex;
    public q<Boolean> loadingState = new q<>();
    public q<Boolean> refreshing = new q<>();
    public q<Boolean> loadMore = new q<>();
    public q<Boolean> emptyState = new q<>();

    public abstract LiveData<g_2<Integer, ArrayList<T>>> fetchPage(int i);

    public abstract BaseListAdapter<T, BaseViewHolder<T>> getAdapter();

    /**
     * Page 1 replaces the adapter's items and later pages append. An empty first page shows the
     * empty state and returns, so endReached is not set then. An empty later page marks the end. A
     * null list only clears the loading flags.
     */
    public final void handleResponse(g_2<Integer, ? extends ArrayList<T>> response) {
        h_2.c(response, "response");
        this.requesting = false;
        this.loadMore.a(false);
        this.refreshing.a(false);
        this.loadingState.a(true);
        if (response.e.intValue() == 1) {
            ArrayList<T> arrayList = response.f;
            if (arrayList != null && arrayList.isEmpty()) {
                this.emptyState.a(true);
                getAdapter().updateItems(new ArrayList<>(), true);
                return;
            }
            this.emptyState.a(false);
        }
        ArrayList<T> arrayList2 = response.f;
        if (arrayList2 != null) {
            if (arrayList2.isEmpty()) {
                this.endReached = true;
            }
            getAdapter().updateItems(arrayList2, response.e.intValue() == 1);
        }
    }

    /**
     * Resets to page 0 so the next load fetches page 1 and replaces the list.
     */
    public final LiveData<g_2<Integer, ArrayList<T>>> refresh() {
        this.pageIndex = 0;
        this.requesting = false;
        this.endReached = false;
        return loadNextPage();
    }

    public final LiveData<g_2<Integer, ArrayList<T>>> loadNextPage() {
        this.requesting = true;
        int i = this.pageIndex + 1;
        this.pageIndex = i;
        // The load-more indicator is shown only for pages after the first; refreshing covers page
        // 1.
        if (i != 1) {
            this.loadMore.a(true);
        }
        return fetchPage(this.pageIndex);
    }

    public final PaginationScrollListener createScrollListener(LinearLayoutManager layoutManager) {
        h_2.c(layoutManager, "layoutManager");
        return new PaginationScrollListener(layoutManager) {};
    }
}
