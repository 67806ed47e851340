/*
 * Base for touch-disablable RecyclerViews that auto-scroll near their edges. It owns an
 * AutoScrollDelegate wired to itself as both callback and view, and advances that delegate on each
 * computeScroll. Its defaults forbid both directions and convert any speed to 0 pixels, so a
 * subclass has to override canScrollLeft, canScrollRight and convertToScrollDistance before
 * anything moves.
 */
package com.fendevan.vlog.base.view.autoscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fendevan.vlog.base.view.TouchDisablingRecyclerView;

public abstract class BaseAutoScrollRecyclerView extends TouchDisablingRecyclerView implements AutoScrollDelegate.AutoScrollCallback {

    private final AutoScrollDelegate autoScrollViewDelegate;

    public BaseAutoScrollRecyclerView(Context context) {
        super(context);
        autoScrollViewDelegate = new AutoScrollDelegate(this, this);
    }

    public BaseAutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoScrollViewDelegate = new AutoScrollDelegate(this, this);
    }

    public BaseAutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoScrollViewDelegate = new AutoScrollDelegate(this, this);
    }

    @Override
    public boolean canScrollRight() {
        return false;
    }

    @Override
    public boolean canScrollLeft(){
        return false;
    }

    @Override
    public int convertToScrollDistance(float speed) {
        return 0;
    }

    @Override
    public float adjustSpeed(float speed) {
        // The delegate's ratio passes through unchanged, so the stored speed is just the ratio
        // times 1.2; a ratio of 0.5, for example, gives 0.6.
        return speed;
    }

    public AutoScrollDelegate getAutoScrollViewDelegate() {
        return autoScrollViewDelegate;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        autoScrollViewDelegate.updateScroll();
    }

    public int getViewWidth() {
        return getWidth();
    }

    @Override
    public void performScrollBy(int scrollX, int scrollY) {
        // Scrolls this view itself; the delegate supplies only the horizontal step and passes 0
        // for y.
        scrollBy(scrollX, scrollY);
    }
}
