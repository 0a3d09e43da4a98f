/*
 * Gives every row, the last one included, the same bottom offset, converted from dp to pixels once
 * in the constructor; the other sides of outRect are not touched.
 */
package com.zenbetec.battgw.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 10 dp gap below each cart row.
 */
public class CartRecycleviewDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    public CartRecycleviewDecoration(Context context) {
        gap = SystemUtils.dp2px(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = gap;
    }
}
