/*
 * Turns a horizontal RecyclerView into a snapping selector, where the item whose center is nearest
 * the view's horizontal midpoint counts as chosen. While the user drags slowly, onScrolled reports
 * that nearest item with fromScroll true. When scrolling goes idle, onScrollStateChanged finds the
 * nearest item and smoothSelect scrolls it to the center and reports it with fromScroll false.
 * halfWidth and centerX are refreshed by the global layout listener and by onSizeChanged, and
 * every centering step reads halfWidth, so these methods expect a completed layout. jumpToPosition
 * and selectPosition move the selection from code, and both clamp the position to the adapter's
 * range first.
 */
package com.fendevan.editorwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalScrollSelectorView extends RecyclerView {
    public interface OnScrollSelectListener {
        void onSelected(int position, boolean fromScroll);
    }

    /**
     * Half the view width in pixels; the x coordinate that a selected item's center is scrolled
     * to.
     */
    private int halfWidth;
    /**
     * Same value as halfWidth, used as the reference point when measuring each child's distance
     * from the middle.
     */
    private int centerX;
    /**
     * Lowest selectable position, and also the number of positions left out at the end when
     * clamping, so with 0 the allowed range is 0 to itemCount - 1.
     */
    private final int defaultSelection = 0;
    /**
     * Position last committed by smoothSelect, jumpToPosition or selectPosition; stays -1 until
     * one of them succeeds.
     */
    private int selection = -1;
    private final DecelerateInterpolator interpolator;
    /**
     * Timestamp and dx of the previous onScrolled call, kept to estimate scroll speed; -1 means
     * there is no previous sample.
     */
    private long lastScrollTime = -1;
    private int lastScrollDx = -1;
    private OnScrollSelectListener selectListener;

    public HorizontalScrollSelectorView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalScrollSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        interpolator = new DecelerateInterpolator();

        initLayout(context);
        initScrollListeners();
    }

    private void initScrollListeners() {
        // Keeps the midpoint in step with the width after each layout pass; a width of 0 (not yet
        // measured) is ignored so an earlier valid midpoint is kept.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = getWidth();
                if (width != 0) {
                    halfWidth = (width / 2);
                    centerX = halfWidth;
                }
            }
        });

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Acts only once a scroll has fully stopped, so the snap animation starts once
                // rather than on every state change.
                if (newState != SCROLL_STATE_IDLE) {
                    return;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();

                if (firstItemPosition < 0 || lastItemPosition < 0) {
                    return;
                }

                // Fallback answer when no visible child view is found: the middle of the visible
                // range, e.g. first 3 and last 8 give 5.
                int position = (lastItemPosition - firstItemPosition) / 2 + firstItemPosition;

                int min = Integer.MAX_VALUE;

                // Walks the visible positions left to right, keeping the one whose center is
                // closest to centerX; e.g. centers at 40, 140 and 240 with centerX 180 give
                // distances 140, 40 and 60, so the item at 140 wins and the loop stops at 240.
                for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                    View view = layoutManager.findViewByPosition(i);
                    if (view == null) {
                        continue;
                    }

                    int left = view.getLeft();

                    int center = left + view.getWidth() / 2;
                    int d = Math.abs(center - centerX);
                    if (d < min) {
                        min = d;
                        position = i;
                    }

                    if (d > min) {
                        // 数据最大先减小，再增大，再减小...如果后面的距中点的值已经大于前面的值，直接舍去后面的值就可以
                        break;
                    }
                }

                // This animated scroll runs the listener again when it settles, snapping to
                // whichever item is nearest at that point.
                smoothSelect(position);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                final long current = System.currentTimeMillis();

                if (lastScrollTime > 0) {
                    // Speed in pixels per second over the last two callbacks; e.g. dx values of 10
                    // and 14 within 100 ms give 240 px/s, which is above the 120 cutoff, so
                    // nothing is reported.
                    float v = (lastScrollDx + dx) * 1000f / (current - lastScrollTime);

                    lastScrollTime = current;
                    lastScrollDx = dx;

                    // Skip selection updates while scrolling fast
                    if (Math.abs(v) > 120f) {
                        return;
                    }
                } else {
                    lastScrollTime = current;
                    lastScrollDx = dx;
                }

                // Reports only while the user's finger drives the scroll; flings and the snap
                // animation run in the settling state and are skipped here.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    return;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();

                if (firstItemPosition < 0 || lastItemPosition < 0) {
                    return;
                }

                int position = (lastItemPosition - firstItemPosition) / 2 + firstItemPosition;

                int min = Integer.MAX_VALUE;

                for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                    View view = layoutManager.findViewByPosition(i);
                    if (view == null) {
                        continue;
                    }

                    int left = view.getLeft();

                    int center = left + view.getWidth() / 2;
                    int d = Math.abs(center - centerX);
                    if (d < min) {
                        min = d;
                        position = i;
                    }

                    if (d > min) {
                        // 数据最大先减小，再增大，再减小...如果后面的距中点的值已经大于前面的值，直接舍去后面的值就可以
                        break;
                    }
                }

                // Reports the tentative item with fromScroll true but leaves selection unchanged;
                // only the idle snap commits a position.
                if (selectListener != null) {
                    selectListener.onSelected(position, true);
                }
            }
        });
    }

    private void initLayout(Context context) {
        // Horizontal, non-reversed layout; the other methods cast getLayoutManager() to
        // LinearLayoutManager and depend on this setup.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addItemDecoration(new HorizontalEdgeItemDecoration());
    }

    /**
     * Clamps the position, records it as the selection, scrolls its view so the view's center
     * reaches halfWidth, and notifies with fromScroll false; if the item has no attached view (it
     * is off screen), nothing changes.
     */
    private void smoothSelect(int position) {
        Adapter adapter = getAdapter();

        position = Math.max(position, defaultSelection);
        position = Math.min(position, adapter.getItemCount() - defaultSelection - 1);
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }

        selection = position;
        int halfItemWidth = view.getWidth() / 2;

        // 至中
        int scrollByX = view.getLeft() - halfWidth + halfItemWidth;
        smoothScrollBy(scrollByX, 0, interpolator);

        if (selectListener != null) {
            selectListener.onSelected(position, false);
        }
    }

    public int getSelection() {
        return selection;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Also set here so the midpoint is correct before the global layout listener runs.
        halfWidth = (w / 2);
        centerX = halfWidth;
    }

    /**
     * Scrolls at once, without animation, so that the position is centered even when it is off
     * screen. It measures from the first visible child and assumes every item has that child's
     * width, shifting the offset that centers the first visible item by (firstVisibleIndex -
     * position) widths. E.g. first visible index 2 at left -20, width 100, halfWidth 200:
     * centering it needs -170, and target 5 adds 300, giving 130.
     */
    public void jumpToPosition(int position) {
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        position = Math.max(position, defaultSelection);
        position = Math.min(position, adapter.getItemCount() - defaultSelection - 1);

        LayoutManager manager = getLayoutManager();
        if (manager == null) {
            return;
        }

        LinearLayoutManager lm = (LinearLayoutManager) manager;

        int firstVisibleIndex = lm.findFirstVisibleItemPosition();
        if (firstVisibleIndex < 0) {
            return;
        }

        View firstVisibleView = lm.findViewByPosition(firstVisibleIndex);
        if (firstVisibleView == null) {
            return;
        }

        selection = position;
        int halfItemWidth = firstVisibleView.getWidth() / 2;
        int scrollByX = firstVisibleView.getLeft() - halfWidth + halfItemWidth;
        scrollByX -= (firstVisibleIndex - position) * firstVisibleView.getWidth();
        this.scrollBy(scrollByX, 0);
        if (selectListener != null) {
            selectListener.onSelected(position, false);
        }
    }

    public void setOnScrollSelectListener(OnScrollSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Works like smoothSelect but can also jump instantly, and it never notifies the listener; if
     * the item has no attached view, nothing happens.
     */
    public void selectPosition(int position, boolean smooth) {
        Adapter adapter = getAdapter();

        position = Math.max(position, defaultSelection);
        position = Math.min(position, adapter.getItemCount() - defaultSelection - 1);

        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }

        selection = position;
        int halfItemWidth = view.getWidth() / 2;

        // 至中
        int scrollByX = view.getLeft() - halfWidth + halfItemWidth;
        if (smooth) {
            smoothScrollBy(scrollByX, 0, interpolator);
        } else {
            scrollBy(scrollByX, 0);
        }
    }
}
