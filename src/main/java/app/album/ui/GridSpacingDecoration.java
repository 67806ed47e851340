/*
 * Adds spacing between the cells of a grid or staggered-grid RecyclerView and paints those gaps
 * with one solid color. getItemOffsets divides horizontalSpacing across the columns so that each
 * cell gives up the same total width. It also adds spacing below each cell, except below the cells
 * that isLastColumn reports when includeEdge is false. onDrawOver then paints the gaps:
 * drawHorizontal under cells and drawVertical to the right of cells that do not end a row.
 * Instances come only from GridSpacingDecorationBuilder, which defaults to white, zero spacing and
 * includeEdge true.
 */
package app.album.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height in pixels of the gap below each cell.
     */
    private final int spacing;
    private final boolean includeEdge;
    /**
     * Width in pixels of the gap between two adjacent columns.
     */
    private final int horizontalSpacing;
    /**
     * A ColorDrawable that is re-bounded and drawn once for each painted strip.
     */
    private final Drawable divider;

    /**
     * With 10 items and 3 spans, the remainder is 1, so only position 9 counts. With 9 items, the
     * remainder is 0, so positions 6 to 8 count.
     */
    private boolean isLastRow(int pos, int spanCount, int childCount) {
        int remainder = childCount % spanCount;
        if (remainder == 0) {
            // the last row is full
            return pos >= childCount - spanCount;
        }
        return pos >= childCount - remainder;
    }

    /**
     * Returns -1 when the layout manager is neither a GridLayoutManager nor a
     * StaggeredGridLayoutManager.
     */
    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent
                .getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * For a GridLayoutManager or a vertical staggered grid, this returns the isLastRow result. For
     * a horizontal staggered grid, it is true at every spanCount-th position: with 3 spans,
     * positions 2, 5 and 8. Any other layout manager gives false.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent
                .getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isLastRow(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isLastRow(pos, spanCount, childCount);
            } else {
                return (pos + 1) % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * Draws a strip spacing pixels tall under each attached child, margins included. Children the
     * test above matches are skipped unless includeEdge is set. Here a child's layout position
     * is tested against the adapter's item count.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int pos = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (isLastColumn(parent, pos, getSpanCount2(parent), parent.getAdapter().getItemCount()) && !includeEdge) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Margins are included so the strip spans the child's full laid-out width and starts
            // below its bottom margin.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacing;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Paints a strip horizontalSpacing wide to the right of each attached child. It skips children
     * whose adapter position plus one divides by the span count: with 3 spans, positions 2, 5 and
     * 8. This test uses the adapter position, while drawHorizontal uses the layout position.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.ViewHolder vh = parent.getChildViewHolder(child);
            if ((vh.getAdapterPosition() + 1) % getSpanCount2(parent) == 0) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            // Extending the strip by spacing fills the corner where it meets the strip drawn below
            // the same child.
            final int bottom = child.getBottom() + params.bottomMargin + spacing;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + horizontalSpacing;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Worked case with 3 spans and horizontalSpacing 30: column 0 gets left 0 and right 20,
        // column 1 gets 10 and 10, column 2 gets 20 and 0. Each neighbouring pair sums to 30 and
        // every cell loses 20, using integer division.
        int spanCount = getSpanCount2(parent);

        int childCount = parent.getAdapter().getItemCount();
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams())
                .getViewLayoutPosition();

        // A negative layout position leaves outRect untouched, so that view gets no offsets.
        if (pos < 0) {
            return;
        }

        int column = pos % spanCount;

        // Top is always 0. Bottom is spacing, except 0 when isLastColumn holds and includeEdge is
        // false.
        outRect.set(horizontalSpacing * column / spanCount, 0, horizontalSpacing - (column + 1)
                * horizontalSpacing / spanCount, isLastColumn(parent, pos, spanCount, childCount) ? includeEdge ? spacing : 0
                : spacing);


    }

    /**
     * Runs after the children are drawn, so the strips paint over any cell content that reaches
     * into the gaps.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    private GridSpacingDecoration(int spacing, int horizontalSpacing, int color, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.horizontalSpacing = horizontalSpacing;
        divider = new ColorDrawable(color);
    }

    /**
     * Spacing values come from dimension resources in whole pixels through getDimensionPixelSize.
     */
    public static class GridSpacingDecorationBuilder {
        private final Context context;
        private final Resources resources;

        //params
        private boolean includeEdge;
        private int verticalSpacing;
        private int horizontalSpacing;
        private int color;

        public GridSpacingDecorationBuilder(Context context) {
            this.context = context;
            this.resources = context.getResources();
            includeEdge = true;
            verticalSpacing = 0;
            horizontalSpacing = 0;
            color = Color.WHITE;
        }

        public GridSpacingDecoration build() {
            return new GridSpacingDecoration(verticalSpacing, horizontalSpacing, color,
                    includeEdge);
        }

        public GridSpacingDecorationBuilder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /**
         * Resolves the resource with the builder's context, then stores it as if given to
         * setColor.
         */
        public GridSpacingDecorationBuilder setColorRes(@ColorRes int colorRes) {
            this.setColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        /**
         * This value becomes the decoration's spacing, the gap below cells.
         */
        public GridSpacingDecorationBuilder setVerticalSpacingRes(@DimenRes int spacingDimenRes) {
            this.verticalSpacing = resources.getDimensionPixelSize(spacingDimenRes);
            return this;
        }

        public GridSpacingDecorationBuilder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridSpacingDecorationBuilder setHorizontalSpacingRes(@DimenRes int spacingDimenRes) {
            this.horizontalSpacing = resources.getDimensionPixelSize(spacingDimenRes);
            return this;
        }
    }
}
