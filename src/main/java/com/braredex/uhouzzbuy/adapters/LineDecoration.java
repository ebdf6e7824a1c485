/*
 * Adds a fixed gap to the right of every item in a RecyclerView, using the space_10dp dimension
 * converted to pixels once in the constructor. The top, bottom and left offsets keep the values
 * the base call sets.
 */
package com.braredex.uhouzzbuy.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braredex.uhouzzbuy.R;

public class LineDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;

    public LineDecoration(Context context) {
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.space_10dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = dividerHeight;
    }
}
