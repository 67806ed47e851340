/*
 * Adds spacing between cells of a GridLayoutManager or StaggeredGridLayoutManager list and paints
 * those gaps with one solid color. getItemOffsets shares the horizontal spacing among columns and
 * puts vertical spacing under each item, and onDrawOver fills a band below and to the right of
 * every visible child. Both passes use the same final-row test, so includeEdge decides together
 * whether the last row gets a bottom gap and whether that gap is painted. Instances come only from
 * the nested builder, which reads pixel sizes from dimension resources.
 */
package mediaselector.album;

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
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * One shared ColorDrawable; its bounds are reset before each band is drawn.
     */
    private final Drawable divider;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    private GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, @ColorInt int color, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.divider = new ColorDrawable(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int itemPosition = layoutParams.getViewLayoutPosition();
        if (itemPosition < 0) return; // item position is not ready yet

        // Column is position modulo span count; with 3 spans, position 7 is column 1.
        int column = itemPosition % spanCount;

        // Each column keeps spacing*(span-1)/span in total so cells stay equal width: spacing 12
        // over 3 columns gives left/right 0/8, 4/4 and 8/0.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.top = 0;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;

        // isLastColumn answers for the final row in vertical grids, so only that row's bottom
        // depends on includeEdge.
        if (isLastColumn(parent, itemPosition, spanCount, itemCount)) {
            // last column
            outRect.bottom = includeEdge ? verticalSpacing : 0;
        } else {
            outRect.bottom = verticalSpacing;
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is treated as vertical regardless of its orientation.
        if (layoutManager instanceof GridLayoutManager) {
            return isLastRow(pos, spanCount, childCount); // vertical
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isLastRow(pos, spanCount, childCount); // vertical
            } else {
                // Horizontal staggered grids instead mark each item that ends a span group: with 3
                // spans, positions 2, 5, 8 and so on.
                return (pos + 1) % spanCount == 0; // horizontal
            }
        }

        // Other layout managers never report a last column.
        return false;
    }

    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private boolean isLastRow(int pos, int spanCount, int childCount) {
        // Size of a partial final row: 10 items in 3 spans leave 1, so only position 9 counts; 9
        // items leave 0, so positions 6 to 8 count.
        int last = childCount % spanCount;
        if (last == 0) {
            // last item count is equal to spanCount
            return pos >= childCount - spanCount;
        } else {
            // last item count is smaller then spanCount
            return pos >= childCount - last;
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);

            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            // Skips the final row's bottom band unless includeEdge is set, matching the bottom
            // offset it received.
            if (isLastColumn(parent, position, getSpanCount(parent), parent.getAdapter().getItemCount()) && !includeEdge) continue;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band spans the child's width plus side margins and sits directly under the
            // bottom margin, verticalSpacing tall.
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + verticalSpacing;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);

            // Children that end a row of span count get no right-hand band; with 3 spans that is
            // adapter positions 2, 5, 8.
            if ((holder.getAdapterPosition() + 1) % getSpanCount(parent) == 0) continue;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            // The band extends verticalSpacing past the bottom so it meets the horizontal band
            // below and leaves no unpainted corner.
            int bottom = child.getBottom() + params.bottomMargin + verticalSpacing;
            int left = child.getRight() + params.rightMargin;
            int right = left + horizontalSpacing;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public static class GridSpacingItemDecorationBuilder {
        private final Context context;
        private final Resources resources;
        private boolean includeEdge;
        private int horizontalSpacing;
        private int verticalSpacing;
        private int color;

        /**
         * Defaults are edges included, both spacings 0 and white, so calling build() at once
         * yields a decoration that adds no space.
         */
        public GridSpacingItemDecorationBuilder(Context context) {
            this.context = context;
            this.resources = context.getResources();
            this.includeEdge = true;
            this.horizontalSpacing = 0;
            this.verticalSpacing = 0;
            this.color = Color.WHITE;
        }

        public GridSpacingItemDecoration build() {
            return new GridSpacingItemDecoration(horizontalSpacing, verticalSpacing, color, includeEdge);
        }

        public GridSpacingItemDecorationBuilder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /**
         * Resolves the color resource through ContextCompat against the builder's context.
         */
        public GridSpacingItemDecorationBuilder setColorRes(@ColorRes int colorRes) {
            setColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        /**
         * Spacing setters take dimension resource ids and store whole pixels from
         * getDimensionPixelSize.
         */
        public GridSpacingItemDecorationBuilder setHorizontalSpacingRes(@DimenRes int horizontalSpacing) {
            this.horizontalSpacing = resources.getDimensionPixelSize(horizontalSpacing);
            return this;
        }

        public GridSpacingItemDecorationBuilder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridSpacingItemDecorationBuilder setVerticalSpacingRes(@DimenRes int verticalSpacing) {
            this.verticalSpacing = resources.getDimensionPixelSize(verticalSpacing);
            return this;
        }
    }
}
