/*
 * Extends a bottom-sheet behavior with custom nested-scroll and drag handling that snaps the sheet
 * to expanded, half-expanded, collapsed or hidden positions. Nested pre-scrolls from the tracked
 * scrolling child move the sheet directly. The offset moved by the first pre-scroll of each
 * gesture decides whether later ones may move it. On layout, the inherited drag helper is swapped
 * for one driven by customDragCallback, whose release logic picks a snap target. Both the drag
 * release and the nested-scroll stop finish through startSettlingAnimation. Two private superclass
 * fields are read and written by reflection so the inherited stop logic sees the same scroll
 * state.
 */
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.fendevan.vlog.base.extensions.DimensionExtensionsKtKt;
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView;

import java.lang.ref.Reference;
import java.lang.reflect.Field;

public class MaterialBottomSheetBehavior<V extends View> extends ScrollingBottomSheetBehavior<V> {

    /**
     * Offset consumed by the first pre-scroll of the current gesture, or -1 until it is recorded;
     * onNestedScrollAccepted resets it for each new gesture.
     */
    private int startConsumedY = -1;
    private boolean startFirstNestedScroll = false;
    /**
     * Ensures the drag helper is replaced only on the first layout, so later layouts keep the same
     * helper and its capture state.
     */
    private boolean isReplaceViewDragHelper = false;

    /**
     * Downward release speed above which a hideable sheet hides at once: 3300 times the value of
     * dpToFloatPxInt(1).
     */
    private float fastHideVelThreshold = DimensionExtensionsKtKt.dpToFloatPxInt(1) * 3300.0F;

    public MaterialBottomSheetBehavior() {
    }

    public MaterialBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCollapsedOffset() {
        return collapsedOffset;
    }

    public int getParentHeight() {
        return parentHeight;
    }

    public int getMaxOffset() {
        return parentHeight;
    }

    /**
     * The expanded offset is fixed at 0, so this always equals collapsedOffset, e.g. 900 - 0 =
     * 900.
     */
    public int getRealCollapsedOffset() {
        return collapsedOffset - getExpandedOffset();
    }

    /**
     * Pins the fully expanded top to 0, the top edge of the parent; every snap and clamp below
     * measures from it.
     */
    @Override
    public int getExpandedOffset() {
        return 0;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        boolean result = super.onLayoutChild(parent, child, layoutDirection);
        if (!isReplaceViewDragHelper) {
            // Overwrites the inherited viewDragHelper after the superclass layout, so touch drags
            // go through customDragCallback rather than the inherited callback.
            viewDragHelper = ViewDragHelper.create(parent, customDragCallback);
            isReplaceViewDragHelper = true;
        }
        return result;
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, float velocityX, float velocityY) {
        // Consumes the fling only while the sheet sits between resting states (dragging, settling
        // or hidden), so the content cannot fling while the sheet is moving; at expanded,
        // collapsed or half-expanded the fling passes to the child.
        return nestedScrollingChildRef != null
                && target == nestedScrollingChildRef.get()
                && state != STATE_EXPANDED
                && state != STATE_COLLAPSED
                && state != STATE_HALF_EXPANDED;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Only touch-driven scrolls move the sheet; momentum scrolls after a fling are left to the
        // content.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return;
        }
        View scrollingChild = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        if (target != scrollingChild) {
            return;
        }
        // If the first pre-scroll of this gesture consumed nothing, the content owns the whole
        // gesture and the sheet stays put until a new nested scroll is accepted.
        if (startFirstNestedScroll && startConsumedY == 0) {
            return;
        }
        int currentTop = child.getTop();
        int nextTop = currentTop - dy;
        if (dy > 0) { // Upward
            // Upward scrolls from a SmartGridRecyclerView never move the sheet, and the
            // first-scroll record is not taken on this path.
            if (target instanceof SmartGridRecyclerView) {
                return;
            }
            //如果目标View不能被向下拉动了(巴拉到底了)，然后bottomSheet依旧可以向上被拉动(没有被拉伸到最大高度)
            if (!target.canScrollVertically(1)) {
                // Clamps at the expanded top: with top 100 and dy 150, nextTop is -50, so only 100
                // is consumed and the sheet lands at 0.
                if (nextTop < getExpandedOffset()) {
                    consumed[1] = currentTop - getExpandedOffset();
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    setStateInternal(STATE_EXPANDED);
                } else {
                    if (isDraggable()) {
                        consumed[1] = dy;
                        ViewCompat.offsetTopAndBottom(child, -dy);
                        setStateInternal(STATE_DRAGGING);
                    } else {
                        return;
                    }
                }
            }
        } else if (dy < 0) { // Downward
            // Moves the sheet down only once the content is at its top and cannot scroll further
            // up.
            if (!target.canScrollVertically(-1)) {
                // Without hiding, stops at collapsedOffset: top 800, collapsed 900, dy -150 gives
                // nextTop 950, so consumed is -100 and the sheet moves down 100 to 900.
                if (nextTop > collapsedOffset && !hideable) {
                    consumed[1] = currentTop - collapsedOffset;
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    setStateInternal(STATE_COLLAPSED);
                } else {
                    if (isDraggable()) {
                        consumed[1] = dy;
                        ViewCompat.offsetTopAndBottom(child, -dy);
                        setStateInternal(STATE_DRAGGING);
                    } else {
                        return;
                    }
                }
            }
        }
        dispatchOnSlide(child.getTop());
        // Stored in the superclass fields by reflection so its own stop handling, used below for
        // downward gestures, sees this scroll.
        setLastNestedScrollDy(dy);
        setNestedScrolled(true);
        // Records only the first pass of the gesture that gets this far; early returns above leave
        // the record unset. When the content can still scroll, consumed[1] keeps the value passed
        // in.
        if (!startFirstNestedScroll) {
            startConsumedY = consumed[1];
            startFirstNestedScroll = true;
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
        startConsumedY = -1;
        startFirstNestedScroll = false;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int type) {
        // A sheet already at the top needs no settling; it is marked expanded even if no nested
        // scroll moved it.
        if (child.getTop() == getExpandedOffset()) {
            setStateInternal(STATE_EXPANDED);
            return;
        }
        boolean nestedScrolled = getNestedScrolled();
        int lastNestedScrollDy = getLastNestedScrollDy();
        if (nestedScrollingChildRef != null
                && target == nestedScrollingChildRef.get()
                && nestedScrolled) {
            int targetState;
            int top;
            // A last upward delta means the gesture ended moving the sheet up, so this method
            // chooses the snap itself; other cases fall to the superclass.
            if (lastNestedScrollDy > 0) { //内容+bottomSheet拉倒显示头部
                int realCollapsedOffset = getRealCollapsedOffset(); //当前bottomSheet内容可以展示的高度
                if (child.getTop() != collapsedOffset) { //向上滑动
                    // Integer division happens first: with realCollapsedOffset 901, 901 / 3 * 2 is
                    // 600, so a top at or above 600 expands and anything lower returns to
                    // collapsed.
                    if (child.getTop() <= realCollapsedOffset / 3 * 2) { //bottomSheet向上拉起超过可展示高度的1/3
                        targetState = STATE_EXPANDED;
                        top = getExpandedOffset();
                    } else { //回到buttomSheet的原始位置
                        targetState = STATE_COLLAPSED;
                        top = collapsedOffset;
                    }
                } else { //向下滑动停留在内容的底部时取消，回到buttomSheet的原始位置
                    targetState = STATE_COLLAPSED;
                    top = collapsedOffset;
                }
                // Uses smoothSlideViewTo, because no view is captured by the drag helper during a
                // nested scroll.
                startSettlingAnimation(child, targetState, top, false);
                setNestedScrolled(false);
            } else {
                super.onStopNestedScroll(coordinatorLayout, child, target, type);
            }
        }
    }

    /**
     * True when the top is below the midpoint of the parent; with parentHeight 2000 that means top
     * above 1000.
     */
    private boolean releasedLow(@NonNull View child) {
        return child.getTop() > (parentHeight + getExpandedOffset()) / 2;
    }

    private final ViewDragHelper.Callback customDragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Refuses a new capture while a drag is in progress or while the touch started on the
            // scrolling content.
            if (state == STATE_DRAGGING) {
                return false;
            }
            if (touchingScrollingChild) {
                return false;
            }
            // When expanded and the same pointer is down, content that can still scroll up keeps
            // the touch, so the sheet does not steal the gesture.
            if (state == STATE_EXPANDED
                    && activePointerId == pointerId) {
                Reference<View> scrollingChildReference = nestedScrollingChildRef;
                View scrollingChild = scrollingChildReference != null ? scrollingChildReference.get() : null;
                if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                    // Let the content scroll up
                    return false;
                }
            }
            return viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            dispatchOnSlide(top);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Sheet state only becomes dragging when the sheet is draggable; the helper still
            // reports its own state either way.
            if (state == ViewDragHelper.STATE_DRAGGING && isDraggable()) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xVelocity, float yVelocity) {
            int top;
            int targetState;
            // 当手指速度大于fastHideVelThreshold时，直接隐藏
            if (hideable && yVelocity > fastHideVelThreshold) {
                targetState = STATE_HIDDEN;
                top = parentHeight;
            } else if (yVelocity < 0.f) {
                if (isFitToContents()) {
                    int currentTop = releasedChild.getTop();
                    if (currentTop >= getRealCollapsedOffset() - DimensionExtensionsKtKt.dpToPxInt(60)) {
                        targetState = STATE_COLLAPSED;
                        top = collapsedOffset;
                    } else {
                        targetState = STATE_EXPANDED;
                        top = expandedOffset;
                    }
                } else {
                    int currentTop = releasedChild.getTop();
                    if (currentTop > halfExpandedOffset) {
                        targetState = STATE_HALF_EXPANDED;
                        top = halfExpandedOffset;
                    } else {
                        targetState = STATE_EXPANDED;
                        top = expandedOffset;
                    }
                }
            } else if (hideable && shouldHide(releasedChild, yVelocity)) {
                // Hides when the downward motion is mainly vertical and faster than
                // SIGNIFICANT_VEL_THRESHOLD, or when the sheet was let go in the lower half of the
                // parent.
                if (Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > SIGNIFICANT_VEL_THRESHOLD
                        || releasedLow(releasedChild)) {
                    // 当速度足够快或者是child顶部低于parentHeight的一半就隐藏
                    targetState = STATE_HIDDEN;
                    top = parentHeight;
                } else if (isFitToContents()) {
                    targetState = STATE_EXPANDED;
                    top = fitToContentsOffset;
                } else if (Math.abs(releasedChild.getTop() - expandedOffset)
                        < Math.abs(releasedChild.getTop() - halfExpandedOffset)) {
                    // 如果发现更倾向于expand而非halfExpand就执行expand
                    targetState = STATE_EXPANDED;
                    top = expandedOffset;
                } else {
                    targetState = STATE_HALF_EXPANDED;
                    top = halfExpandedOffset;
                }
            } else if (yVelocity == 0.f || Math.abs(xVelocity) > Math.abs(yVelocity)) {
                int currentTop = releasedChild.getTop();
                if (isFitToContents()) {
                    if (currentTop > getRealCollapsedOffset() / 2) {
                        targetState = STATE_COLLAPSED;
                        top = collapsedOffset;
                    } else {
                        targetState = STATE_EXPANDED;
                        top = expandedOffset;
                    }
                } else {
                    // 当速度为0的时候，选择停靠expand、halfExpand、collapsed之中成员高度最近的
                    if (currentTop < halfExpandedOffset) {
                        // Measures against expanded as currentTop itself, since the expanded top
                        // is 0; e.g. top 200, collapsed 900 gives 200 < 700, so it expands.
                        if (currentTop < Math.abs(currentTop - collapsedOffset)) {
                            targetState = STATE_EXPANDED;
                            top = expandedOffset;
                        } else {
                            targetState = STATE_HALF_EXPANDED;
                            top = halfExpandedOffset;
                        }
                    } else {
                        if (Math.abs(currentTop - halfExpandedOffset)
                                < Math.abs(currentTop - collapsedOffset)) {
                            targetState = STATE_HALF_EXPANDED;
                            top = halfExpandedOffset;
                        } else {
                            targetState = STATE_COLLAPSED;
                            top = collapsedOffset;
                        }
                    }
                }
            } else {
                // A remaining downward release that is not hidden never expands; it goes to
                // collapsed, or to the nearer of half-expanded and collapsed.
                if (isFitToContents()) {
                    targetState = STATE_COLLAPSED;
                    top = collapsedOffset;
                } else {
                    // 当手指拖动速度为正时，选择halfExpand或collapsed中位移更小的
                    int currentTop = releasedChild.getTop();
                    if (Math.abs(currentTop - halfExpandedOffset)
                            < Math.abs(currentTop - collapsedOffset)) {
                        targetState = STATE_HALF_EXPANDED;
                        top = halfExpandedOffset;
                    } else {
                        targetState = STATE_COLLAPSED;
                        top = collapsedOffset;
                    }
                }
            }
            // Uses settleCapturedViewAt, which ViewDragHelper allows only from within
            // onViewReleased.
            startSettlingAnimation(releasedChild, targetState, top, true);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps the dragged top between 0 and either the parent height when hideable or the
            // collapsed offset otherwise.
            return MathUtils.clamp(top, getExpandedOffset(), hideable ? parentHeight : collapsedOffset);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Returns the current left so horizontal drags never move the sheet.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            if (hideable) {
                return parentHeight;
            } else {
                return collapsedOffset;
            }
        }
    };

    private static final int SIGNIFICANT_VEL_THRESHOLD = 500;

    /**
     * Reads the private superclass field by reflection on each call; any failure prints the stack
     * trace and yields 0.
     */
    private int getLastNestedScrollDy() {
        int lastNestedScrollDy = 0;
        try {
            Field mLastNestedScrollDyField = BottomSheetBehavior.class.getDeclaredField("lastNestedScrollDy");//获得BottomSheetBehavior字节码文件 对象
            mLastNestedScrollDyField.setAccessible(true);//set accessible = true
            lastNestedScrollDy = (int) mLastNestedScrollDyField.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastNestedScrollDy;
    }

    /**
     * Writes the same field by reflection; if the lookup or write fails, the stack trace is
     * printed and nothing changes.
     */
    private void setLastNestedScrollDy(int lastNestedScrollDy) {
        try {
            Field mLastNestedScrollDyField = BottomSheetBehavior.class.getDeclaredField("lastNestedScrollDy");//获得BottomSheetBehavior 字节码文件对象
            mLastNestedScrollDyField.setAccessible(true);//set accessible = true
            mLastNestedScrollDyField.set(this, lastNestedScrollDy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reflective read for the private nestedScrolled flag; failure prints the trace and
     * yields false.
     */
    private boolean getNestedScrolled() {
        boolean nestedScrolled = false;
        try {
            Field nestedScrolledField = BottomSheetBehavior.class.getDeclaredField("nestedScrolled");//获得BottomSheetBehavior字节码文件 对象
            nestedScrolledField.setAccessible(true);//set accessible = true
            nestedScrolled = (boolean) nestedScrolledField.get(this) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nestedScrolled;
    }

    /**
     * Reflective write of the nestedScrolled flag; failure prints the trace and leaves the field
     * unchanged.
     */
    private void setNestedScrolled(boolean nestedScrolled) {
        try {
            Field mNestedScrolledField = BottomSheetBehavior.class.getDeclaredField("nestedScrolled");//获得BottomSheetBehavior字节码文件对象
            mNestedScrolledField.setAccessible(true);//set accessible = true
            mNestedScrolledField.set(this, nestedScrolled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Settles the sheet to the given top through this behavior's own drag helper, then lands in
     * targetState.
     */
    private void startSettlingAnimation(View child, int targetState, int top, boolean settleFromViewDragHelper) {
        // If there is no helper or the settle does not start, for example because the sheet is
        // already at top, the target state is set at once.
        boolean started = viewDragHelper != null && (settleFromViewDragHelper
                ? viewDragHelper.settleCapturedViewAt(child.getLeft(), top)
                : viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top));
        if (!started) {
            setStateInternal(targetState);
            return;
        }
        setStateInternal(STATE_SETTLING);
        // Steps the helper once per animation frame until settling ends, then sets the target
        // state only if nothing has changed the state from settling in the meantime.
        ViewCompat.postOnAnimation(child, new Runnable() {
            @Override
            public void run() {
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    ViewCompat.postOnAnimation(child, this);
                } else if (state == STATE_SETTLING) {
                    setStateInternal(targetState);
                }
            }
        });
    }
}
