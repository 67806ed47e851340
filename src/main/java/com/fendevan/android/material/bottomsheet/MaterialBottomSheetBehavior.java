package com.fendevan.android.material.bottomsheet;

import app.ext.DimensionsKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.reflect.Field;

/**
 * A {@link BottomSheetBehavior} with its own drag callback and nested scroll settling.
 */
public class MaterialBottomSheetBehavior<V extends View> extends ScrollingBottomSheetBehavior<V> {

    /**
     * Holds -1 until the first pre-scroll of a gesture records its consumed amount; reset when
     * each nested scroll is accepted.
     */
    private int nestedScrollDelta = -1;
    private boolean nestedScrollDeltaSet = false;
    private boolean dragHelperCreated = false;

    /**
     * Any downward release faster than this hides the sheet. If DimensionsKt returns 3 for 1 dp,
     * the limit is 9900.
     */
    private float maxFlingVelocity = DimensionsKt.dpToPixelsFloatInt(1) * 3300f;

    public MaterialBottomSheetBehavior() {
        super();
    }

    public MaterialBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the superclass field "K" by name; any reflection failure is printed and treated as
     * false.
     */
    private boolean getNestedScrollFlag() {
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("K");
            field.setAccessible(true);
            return (boolean) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the superclass field "J" by name; any reflection failure is printed and gives 0.
     */
    private int getNestedScrollDelta() {
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("J");
            field.setAccessible(true);
            return (int) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 重写一下drag back回弹动画的时候用到的 {@link ViewDragHelper.Callback}
     */
    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Returning the current left locks horizontal movement.
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Top stays between the expanded offset and either the parent height (hideable) or the
            // collapsed offset.
            return MathUtils.clamp(top,
                    getExpandedOffset(),
                    hideable ? parentHeight : collapsedOffset);
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return hideable ? parentHeight : collapsedOffset;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING && isDraggable()) {
                setStateInternal(ViewDragHelper.STATE_DRAGGING);
            }
        }

        private boolean releasedLow(@NonNull View child) {
            // With parentHeight 2000 and expanded offset 0, a top below 1000 counts as low.
            return child.getTop() > (parentHeight + getExpandedOffset()) / 2;
        }

        @Override
        public void onViewPositionChanged(
                @NonNull View changedView, int left, int top, int dx, int dy) {
            dispatchOnSlide(top);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int top;
            int state;
            float maxFlingVelocity = MaterialBottomSheetBehavior.this.maxFlingVelocity;
            // Checked before every other case, and hideable is not consulted, so a fast enough
            // fling always hides.
            if (yvel > maxFlingVelocity) {
                top = parentHeight;
                state = STATE_HIDDEN;
            } else if (yvel < 0) {
                if (isFitToContents()) {
                    int collapsedRange = getCollapsedRange();
                    // An upward release still within 60 dp of the collapsed range falls back to
                    // collapsed instead of expanding.
                    if (releasedChild.getTop() >= collapsedRange - DimensionsKt.dpToPixelsInt(60)) {
                        top = collapsedOffset;
                        state = STATE_COLLAPSED;
                    } else {
                        top = fitToContentsOffset;
                        state = STATE_EXPANDED;
                    }
                } else {
                    int currentTop = releasedChild.getTop();
                    if (currentTop > halfExpandedOffset) {
                        top = halfExpandedOffset;
                        state = STATE_HALF_EXPANDED;
                    } else {
                        top = fitToContentsOffset;
                        state = STATE_EXPANDED;
                    }
                }
            } else if (hideable && shouldHide(releasedChild, yvel)) {
                // Hides on a mostly vertical fling above 500, or when released past the midpoint.
                if ((Math.abs(xvel) < Math.abs(yvel) && yvel > 500) || releasedLow(releasedChild)) {
                    top = parentHeight;
                    state = STATE_HIDDEN;
                } else if (isFitToContents()) {
                    top = expandedOffset;
                    state = STATE_EXPANDED;
                } else if (Math.abs(releasedChild.getTop() - fitToContentsOffset)
                        < Math.abs(releasedChild.getTop() - halfExpandedOffset)) {
                    top = fitToContentsOffset;
                    state = STATE_EXPANDED;
                } else {
                    top = halfExpandedOffset;
                    state = STATE_HALF_EXPANDED;
                }

            } else if (yvel == 0.f || (Math.abs(xvel) > Math.abs(yvel))) {
                int currentTop = releasedChild.getTop();
                if (isFitToContents()) {
                    // With collapsedOffset 1200, a top above 600 collapses.
                    if (currentTop > getCollapsedRange() / 2) {
                        top = collapsedOffset;
                        state = STATE_COLLAPSED;
                    } else {
                        top = fitToContentsOffset;
                        state = STATE_EXPANDED;
                    }
                } else {
                    if (currentTop >= halfExpandedOffset) {
                        if ((Math.abs(currentTop - halfExpandedOffset))
                                < Math.abs(currentTop - collapsedOffset)) {
                            top = halfExpandedOffset;
                            state = STATE_HALF_EXPANDED;
                        } else {
                            top = collapsedOffset;
                            state = STATE_COLLAPSED;
                        }
                    } else {
                        if (currentTop >= Math.abs(currentTop - collapsedOffset)) {
                            top = halfExpandedOffset;
                            state = STATE_HALF_EXPANDED;
                        } else {
                            top = fitToContentsOffset;
                            state = STATE_EXPANDED;
                        }
                    }
                }
            } else {
                if (isFitToContents()) {
                    top = collapsedOffset;
                    state = STATE_COLLAPSED;
                } else {
                    // Settle to nearest height.
                    int currentTop = releasedChild.getTop();
                    if (Math.abs(currentTop - halfExpandedOffset) < Math.abs(currentTop - collapsedOffset)) {
                        top = halfExpandedOffset;
                        state = STATE_HALF_EXPANDED;
                    } else {
                        top = collapsedOffset;
                        state = STATE_COLLAPSED;
                    }
                }
            }
            startSettlingAnimation(releasedChild, state, top, true);
        }

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // No new capture while already dragging or while the touch is on the scrolling child.
            if (state == STATE_DRAGGING) {
                return false;
            }
            if (touchingScrollingChild) {
                return false;
            }
            // While expanded, content that can still scroll up takes the gesture before the sheet
            // does.
            if (state == STATE_EXPANDED && activePointerId == pointerId) {
                View scrollingChild = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
                if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                    // Let the content scroll up
                    return false;
                }
            }
            return viewRef != null && viewRef.get() == child;
        }
    };

    /**
     * 更改展开状态时的 Offset
     */
    @Override
    public int getExpandedOffset() {
        // Expanded means the top sits at the parent's top; the clamping, releasedLow and
        // getCollapsedRange all depend on this 0.
        return 0;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        boolean result = super.onLayoutChild(parent, child, layoutDirection);

        // Set after super.onLayoutChild so any helper set there is replaced, and only once so
        // later layouts keep this callback.
        if (!dragHelperCreated) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback);
            dragHelperCreated = true;
        }

        return result;
    }

    public int getMaxOffset() {
        return parentHeight;
    }

    public int getCollapsedRange() {
        // Example: collapsedOffset 1200 gives a range of 1200.
        return collapsedOffset - getExpandedOffset();
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                    @NonNull View target, float velocityX, float velocityY) {
        // Pre-flings are taken only outside the settled states, so a resting sheet lets the child
        // fling.
        return (nestedScrollingChildRef != null && target == nestedScrollingChildRef.get() && state != STATE_EXPANDED
                && state != STATE_HALF_EXPANDED
                && state != STATE_COLLAPSED);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        // Non-touch scrolls are ignored, so only finger movement drags the sheet.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return;
        }
        View scrollingChild = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        if (target != scrollingChild) {
            return;
        }

        // If the first step of this gesture moved the sheet 0 px, the rest of the gesture leaves
        // it alone.
        if (nestedScrollDeltaSet && nestedScrollDelta == 0) {
            // Return early if 0
            return;
        }

        int currentTop = child.getTop();
        int newTop = currentTop - dy;

        if (dy > 0) { // Upward
            if (!target.canScrollVertically(1)) {
                // Check if the bottom sheet can expand more
                if (newTop < getExpandedOffset()) {
                    // Consumes only the distance left to the expanded offset so the sheet stops
                    // exactly there.
                    consumed[1] = currentTop - getExpandedOffset();
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    setStateInternal(STATE_EXPANDED);
                } else {
                    // Returns before the slide dispatch and delta recording, leaving the sheet
                    // untouched.
                    if (!isDraggable()) {
                        return;
                    }
                    consumed[1] = dy;
                    ViewCompat.offsetTopAndBottom(child, -dy);
                    setStateInternal(STATE_DRAGGING);

                }
            }
        } else if (dy < 0) { // Downward
            if (!target.canScrollVertically(-1)) {
                // Check if the bottom sheet can collapse more.
                if (newTop > collapsedOffset && !hideable) {
                    consumed[1] = currentTop - collapsedOffset;
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    setStateInternal(STATE_COLLAPSED);
                } else {
                    if (!isDraggable()) {
                        return;
                    }
                    consumed[1] = dy;
                    ViewCompat.offsetTopAndBottom(child, -dy);
                    setStateInternal(STATE_DRAGGING);
                }
            }
        }
        dispatchOnSlide(child.getTop());
        // Stored in superclass field "J", with "K" set true, so onStopNestedScroll can read both
        // back.
        setNestedScrollDelta(dy);
        setNestedScrollFlag(true);

        // Only the first step's consumed amount is kept; this drives the early return above.
        if (!nestedScrollDeltaSet) {
            nestedScrollDelta = consumed[1];
            nestedScrollDeltaSet = true;
        }
    }

    private void setNestedScrollFlag(boolean flag) {
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("K");
            field.setAccessible(true);
            field.set(this, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNestedScrollDelta(int delta) {
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("J");
            field.setAccessible(true);
            field.set(this, delta);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);

        // A new gesture starts unrecorded.
        nestedScrollDelta = -1;
        nestedScrollDeltaSet = false;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int type) {

        // Already at the expanded offset: mark expanded without running a settle.
        if (child.getTop() == getExpandedOffset()) {
            setStateInternal(STATE_EXPANDED);
            return;
        }

        boolean scrollFlag = getNestedScrollFlag();
        int scrollDelta = getNestedScrollDelta();
        View scrollingChild = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        if (scrollingChild != null && target == scrollingChild && scrollFlag) {
            // Only a positive last delta settles here; anything else goes to the superclass.
            if (scrollDelta > 0) {
                int top;
                int targetState;
                int currentTop = child.getTop();
                if (currentTop != collapsedOffset) {
                    // Integer division: a range of 1000 gives 333 * 2 = 666, and a top at or above
                    // that point collapses.
                    if (currentTop <= getCollapsedRange() / 3 * 2) {
                        top = getExpandedOffset();
                        targetState = STATE_EXPANDED;
                    } else {
                        top = collapsedOffset;
                        targetState = STATE_COLLAPSED;
                    }
                } else {
                    top = collapsedOffset;
                    targetState = STATE_COLLAPSED;
                }
                startSettlingAnimation(child, targetState, top, false);
                // Cleared so a repeated stop does not settle a second time.
                setNestedScrollFlag(false);
            } else {
                super.onStopNestedScroll(coordinatorLayout, child, target, type);
            }
        }
    }
}
