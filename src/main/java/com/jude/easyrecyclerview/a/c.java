package com.jude.easyrecyclerview.a;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolls the RecyclerView back to position 0 when the reported item count equals the adapter's g()
 * while its c() is positive.
 */
public class c extends RecyclerView.AdapterDataObserver {
    private RecyclerView a;
    public c(RecyclerView rv) {
        super();
        a = rv;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (a.getAdapter() instanceof d) {
            d adapter = (d) a.getAdapter();
            if (adapter.c() > 0 && adapter.g()==itemCount) {
                a.scrollToPosition(0);
            }
        }
    }
}
