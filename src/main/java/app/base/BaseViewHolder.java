package app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import l.s.c.h_2;

/**
 * A holder that binds one item of type T to its view.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.a0 {
    public abstract void bind(T t);

    public BaseViewHolder(View itemView) {
        super(itemView);
        h_2.c(itemView, "itemView");
    }
}
