/*
 * Pads each RecyclerView item by a fixed pixel amount on both sides.
 */
package com.priredex.balllight.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration
        extends RecyclerView.ItemDecoration
{
    private int space;

    public SpaceItemDecoration(int space)
    {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // super clears the offsets, so top and bottom stay 0; with space 8, adjacent items end up
        // 16 pixels apart.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = this.space;
        outRect.right = this.space;
    }
}
