/*
 * Stand-in for the EasyRecyclerView library's list view (not served by any registry): a plain
 * RecyclerView with the members this app calls.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.jude.easyrecyclerview.a.c;

public class EasyRecyclerView extends RecyclerView {

    public EasyRecyclerView(Context context) {
        super(context);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds an item decoration. */
    public void a(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new c(this));
    }
}
