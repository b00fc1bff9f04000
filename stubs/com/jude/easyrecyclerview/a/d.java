/*
 * Stand-in for the EasyRecyclerView library's array adapter (not served by any registry): keeps the
 * items in a list, makes view holders through d(ViewGroup, int), binds each through the holder's
 * b(data) and reports item taps. It has no headers or footers.
 */
package com.jude.easyrecyclerview.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class d<T> extends RecyclerView.Adapter<a> {

    /** Told the position of a tapped item. */
    public interface b {
        void a_(int position);
    }

    /** Told the position of a long-pressed item. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    protected Context context;
    private final List<T> items = new ArrayList<>();
    private b itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public d(Context context) {
        this.context = context;
    }

    /** Makes the view holder for a row. */
    public abstract a d(ViewGroup parent, int viewType);

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        final a holder = d(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.a_(holder.getAdapterPosition() - b());
        });
        holder.itemView.setOnLongClickListener(v -> itemLongClickListener != null
                && itemLongClickListener.onItemLongClick(holder.getAdapterPosition() - b()));
        return holder;
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        holder.b(getItem(position - b()));
    }

    @Override
    public int getItemCount() {
        return b() + g() + c();
    }

    /** Adds all the items. */
    public void a(Collection<? extends T> collection) {
        addAll(collection);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection == null) return;
        int start = items.size();
        items.addAll(collection);
        notifyItemRangeInserted(b() + start, collection.size());
    }

    public void addItem(T item) {
        items.add(item);
        notifyItemInserted(b() + items.size() - 1);
    }

    public void remove(T item) {
        int position = items.indexOf(item);
        if (position < 0) return;
        items.remove(position);
        notifyItemRemoved(b() + position);
    }

    /** Removes all the items. */
    public void f() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Redraws all the rows. */
    public void e() {
        notifyDataSetChanged();
    }

    /** Redraws the row of the item at the position. */
    public void c(int position) {
        notifyItemChanged(b() + position);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /** The item at the position. */
    public T g(int position) {
        return getItem(position);
    }

    /** The number of items. */
    public int g() {
        return items.size();
    }

    public List<T> getAllData() {
        return items;
    }

    /** All the items. */
    public List<T> h() {
        return items;
    }

    public List<T> getItems() {
        return items;
    }

    /** The number of header rows. */
    public int b() {
        return 0;
    }

    /** The number of footer rows. */
    public int c() {
        return 0;
    }

    public void setOnItemClickListener(b listener) {
        itemClickListener = listener;
    }

    /** Sets the item click listener. */
    public void a(b listener) {
        setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }
}
