/*
 * Generic RecyclerView adapter over a list of T. Subclasses give a layout id and a holder for each
 * view type; onCreateViewHolder inflates that layout into the parent without attaching it.
 * onBindViewHolder binds the item at each position. updateItems either replaces the list or
 * appends to it.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListAdapter<T, R extends BaseViewHolder<T>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the exact list passed to the constructor, so updateItems changes the caller's list
     * too.
     */
    public ArrayList<T> items;

    public abstract R createViewHolder(View view, int viewType);

    public abstract int getItemLayoutId(int viewType);

    /**
     * A null list is ignored; reset replaces every item with one full refresh, otherwise items are
     * appended and only the new range is announced, so 10 items plus 5 gives
     * notifyItemRangeInserted(10, 5).
     */
    public final void updateItems(ArrayList<T> list, boolean reset) {
        if (list != null) {
            if (reset) {
                this.items.clear();
                this.items.addAll(list);
                notifyDataSetChanged();
                return;
            }
            int positionStart = this.items.size();
            this.items.addAll(list);
            notifyItemRangeInserted(positionStart, list.size());
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…viewType), parent, false)");
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder returns R, which extends BaseViewHolder.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        baseViewHolder.bind(this.items.get(position));
    }

    public BaseListAdapter(ArrayList<T> initialData) {
        Intrinsics.checkNotNullParameter(initialData, "initialData");
        this.items = initialData;
    }
}
