/*
 * Stand-in for the EasyRecyclerView library's array adapter (not served by any registry): keeps the
 * items in a list, makes view holders through OnCreateViewHolder, binds each through the holder's
 * setData and reports item taps. It has no headers or footers.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Told the position of a tapped item. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Told the position of a long-pressed item. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    protected Context context;
    private final List<T> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    /** Makes the view holder for a row. */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(holder.getAdapterPosition() - getHeaderCount());
        });
        holder.itemView.setOnLongClickListener(v -> itemLongClickListener != null
                && itemLongClickListener.onItemLongClick(holder.getAdapterPosition() - getHeaderCount()));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position - getHeaderCount()));
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getCount() + getFooterCount();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection == null) return;
        int start = items.size();
        items.addAll(collection);
        notifyItemRangeInserted(getHeaderCount() + start, collection.size());
    }

    public void add(T item) {
        items.add(item);
        notifyItemInserted(getHeaderCount() + items.size() - 1);
    }

    public void remove(T item) {
        int position = items.indexOf(item);
        if (position < 0) return;
        items.remove(position);
        notifyItemRemoved(getHeaderCount() + position);
    }

    /** Removes all the items. */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /** The number of items. */
    public int getCount() {
        return items.size();
    }

    public List<T> getAllData() {
        return items;
    }

    /** The number of header rows. */
    public int getHeaderCount() {
        return 0;
    }

    /** The number of footer rows. */
    public int getFooterCount() {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }
}
