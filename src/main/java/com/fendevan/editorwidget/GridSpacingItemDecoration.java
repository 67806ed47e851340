package com.fendevan.editorwidget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fixed spacing decoration for a grid of {@code spanCount} columns.
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private boolean leftColumn = false;

    public GridSpacingItemDecoration(int spacing, int spanCount, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final float width = parent.getWidth();
        final float availableWidth = width - (float) spacing * (spanCount - 1);
        // The pixels each cell gains from integer division. Width 1000, spacing 10 and 3 spans
        // give 333 - 326 = 7.
        final int extraWidth = parent.getWidth() / spanCount - (int) (availableWidth / spanCount);

        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewAdapterPosition();

        if (position < spanCount) { // top edge
            outRect.top = includeEdge ? spacing : 0;
        } else {
            outRect.top = spacing; // item top
        }
        // The outer columns take the extra on their inner side. The column of each item is
        // worked out from its position, so the result does not depend on measuring order.
        if (position % spanCount == 0) {
            outRect.left = 0;
            outRect.right = extraWidth;
            leftColumn = true;
        } else if ((position + 1) % spanCount == 0) {
            leftColumn = false;
            outRect.right = 0;
            outRect.left = extraWidth;
        } else if (position % spanCount == 1) {
            leftColumn = false;
            outRect.left = spacing - extraWidth;
            if ((position + 2) % spanCount == 0) {
                outRect.right = spacing - extraWidth;
            } else {
                outRect.right = spacing / 2;
            }
        } else if ((position + 2) % spanCount == 0) {
            leftColumn = false;
            outRect.left = spacing / 2;
            outRect.right = spacing - extraWidth;
        } else {
            leftColumn = false;
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
        outRect.bottom = 0; // item bottom
    }
}
