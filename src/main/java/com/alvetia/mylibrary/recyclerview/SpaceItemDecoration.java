/*
 * Puts space pixels to the left of each item except the one at adapter position 0.
 */
package com.alvetia.mylibrary.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no offset, so n items get n-1 gaps. An item being removed reports
        // NO_POSITION (-1) and also gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = space;
        }
    }
}
