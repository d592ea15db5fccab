/*
 * Drives paging for a RecyclerView with a linear layout: on each scroll it checks whether the last
 * item is on screen and, if the list view model is idle and not at its end, asks it for the next
 * page. It reaches the view model through the BaseListViewModel.ScrollListener subclass, so any
 * other subclass fails the cast.
 */
package app.share;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListViewModel;

import kotlin.jvm.internal.Intrinsics;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int visibleItemCount = this.layoutManager.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();
        int firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();

        // Load the next page once the end of the list becomes visible and nothing is pending
        BaseListViewModel.ScrollListener scrollListener = (BaseListViewModel.ScrollListener) this;
        BaseListViewModel viewModel = scrollListener.viewModel;
        // Example: 5 visible rows starting at position 15 of 20 gives 5 + 15 >= 20, so the next
        // page loads; firstVisibleItem is -1 when nothing is laid out, which skips the call.
        if (!viewModel.requesting && !viewModel.endReached && visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
            viewModel.loadNextPage();
        }
    }
}
