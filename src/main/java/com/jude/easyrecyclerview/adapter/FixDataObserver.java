package com.jude.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolls the RecyclerView back to position 0 when the reported item count equals the adapter's item count
 * while it has footer rows.
 */
public class FixDataObserver extends RecyclerView.AdapterDataObserver {
    private RecyclerView recyclerView;
    public FixDataObserver(RecyclerView rv) {
        super();
        recyclerView = rv;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (recyclerView.getAdapter() instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) recyclerView.getAdapter();
            if (adapter.getFooterCount() > 0 && adapter.getCount()==itemCount) {
                recyclerView.scrollToPosition(0);
            }
        }
    }
}
