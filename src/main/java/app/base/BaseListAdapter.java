package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import l.s.c.h_2;

/**
 * Holds the caller's list itself, not a copy, so outside changes to it skip change notifications.
 */
public abstract class BaseListAdapter<T, R extends BaseViewHolder<T>> extends RecyclerView.e {
    public ArrayList<T> items;

    public abstract R createViewHolder(View view, int i);

    public abstract int getItemLayoutId(int i);

    public final void updateItems(ArrayList<T> list, boolean reset) {
        if (list != null) {
            // A reset swaps the contents in place and redraws everything. For example, appending 3
            // items to 10 notifies an insert of 3 at position 10. A null list does nothing.
            if (reset) {
                this.items.clear();
                this.items.addAll(list);
                a_5.b();
                return;
            }
            int positionStart = this.items.size();
            this.items.addAll(list);
            a_5.a(positionStart, list.size());
        }
    }

    @Override
    public int b() {
        return this.items.size();
    }

    @Override
    public RecyclerView.a0 a(ViewGroup parent, int viewType) {
        h_2.c(parent, "parent");
        // The view is not attached to the parent yet, so the RecyclerView can add it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        h_2.b(view, "LayoutInflater.from(pare…viewType), parent, false)");
        return createViewHolder(view, viewType);
    }

    @Override
    public void b(RecyclerView.a0 holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        h_2.c(baseViewHolder, "holder");
        baseViewHolder.bind(this.items.get(position));
    }

    public BaseListAdapter(ArrayList<T> initialData) {
        h_2.c(initialData, "initialData");
        this.items = initialData;
    }
}
