/*
 * Turns touches on a selected timeline item into edge or whole-item drags and draws the item's
 * decoration through a DecorDrawer. On touch-down the gesture detector works out which region was
 * hit and sets one drag mode on both this view and the drawer. Each following scroll passes the
 * horizontal movement since the previous scroll to a DragListener, and lifting or cancelling the
 * touch resets the mode and reports the end. updateContentBounds and the edge helpers lay the
 * drawer out at the view's height, place keyframe markers from the item's offsets, and invalidate.
 * Subclasses can supply their own drawer through createDecorDrawer, which runs during
 * construction.
 */
package com.fendevan.editorwidget.editableitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import adsorption.DragAdsorptionTool;

import com.fendevan.data.bean.Draggable;
import com.fendevan.editorwidget.R;

import java.util.List;

import app.keyframe.KeyframeSource;

public class ItemEditDecorView<T extends Draggable> extends View {

    protected DecorDrawer decorDrawer;

    /**
     * Field initialisers run after View's constructor has returned, so getContext() is already
     * usable here.
     */
    private final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
        // Total raw x movement already reported, so each scroll passes on only the new part.
        private float previousDeltaX;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false on the down event means this view does not receive the rest of the
            // gesture, so no drag starts.
            if (!dragEnabled) {
                return false;
            }
            final float eventX = e.getX();
            // Touches more than two handle widths outside contentRect are ignored; with
            // contentRect 80 to 320 and padding 20, x from 40 to 360 gets through.
            if (eventX > decorDrawer.getContentRect().right + decorDrawer.getInnerPaddingHorizontal() * 2 || eventX < decorDrawer.getContentRect().left - decorDrawer.getInnerPaddingHorizontal() * 2) {
                return false;
            }
            boolean isDraggable = false;
            // When innerRect is narrower than one handle width, the side to drag is left open
            // until the first scroll.
            if (decorDrawer.getInnerRect().width() < decorDrawer.getInnerPaddingHorizontal()) {
                isDraggable = true;
                setDragMode(DecorDrawer.MODE_DRAGGING_WHOLE_WITHOUT_INNER);
            } else if (eventX > (decorDrawer.getInnerRect().right - decorDrawer.getInnerPaddingHorizontal() * 2) && eventX > decorDrawer.getInnerRect().centerX()) {
                isDraggable = true;
                setDragMode(DecorDrawer.MODE_DRAGGING_RIGHT);
            } else if (eventX < (decorDrawer.getInnerRect().left + decorDrawer.getInnerPaddingHorizontal() * 2)) {
                isDraggable = true;
                setDragMode(DecorDrawer.MODE_DRAGGING_LEFT);
            } else if (eventX > (decorDrawer.getInnerRect().left + decorDrawer.getInnerPaddingHorizontal()) && eventX < (decorDrawer.getInnerRect().right - decorDrawer.getInnerPaddingHorizontal())) {
                // onTouch at inner area

                if (!canDragAtCenter(e) && !centerDragEnabled) {
                    // canDragAtCenter returns false, so a centre touch is refused exactly when
                    // centerDragEnabled is false.
                    return false;
                }
                isDraggable = true;
                setDragMode(DecorDrawer.MODE_DRAGGING_CENTER);
            }

            // While the side is still open, the listener sees MODE_DRAGGING_WHOLE_WITHOUT_INNER
            // here.
            if ((dragListener != null) && isDraggable) {
                dragListener.onDragStarted(itemData, dragMode);
            }
            // Every new gesture starts counting from zero movement.
            previousDeltaX = 0;
            return isDraggable;
        }

        @Override
        public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            // Without a listener, an item or both events there is nothing to drag, and the default
            // handler returns false.
            if ((dragListener == null) || (itemData == null) || (e1 == null) || (e2 == null)) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            // Raw screen coordinates measured from the down event, so the total does not depend on
            // where this view sits if it moves during the drag.
            float motionDeltaX = e2.getRawX() - e1.getRawX();
            if (dragMode == DecorDrawer.MODE_DRAGGING_WHOLE_WITHOUT_INNER) {
                // The first scroll's direction fixes the side: rightward drags the right edge,
                // leftward or zero movement the left, and later scrolls keep that mode.
                setDragMode(motionDeltaX > 0 ? DecorDrawer.MODE_DRAGGING_RIGHT : DecorDrawer.MODE_DRAGGING_LEFT);
            }

            // A blocked scroll leaves previousDeltaX unchanged, so the first delta after the block
            // includes all the movement made while blocked.
            if (isDragBlocked(itemData, dragMode)) {
                return false;
            }

            // Only the movement since the last reported scroll: totals of 10 and then 25 pixels
            // give deltas of 10 and 15.
            float dragDeltaX = motionDeltaX - previousDeltaX;

            boolean intercept = dragListener.onDragged(itemData, dragMode, dragDeltaX);
            previousDeltaX = motionDeltaX;
            // Reports the pointer in this view's own coordinates, unlike the raw deltas above.
            dragListener.onPointerMoved(e2.getX(), e2.getY());
            // The listener's answer becomes the detector's result, and so what onTouchEvent
            // returns.
            return intercept;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }
    });

    protected T itemData;
    private float pixelsPerSecond;
    private int trackType;
    private int dragMode = DecorDrawer.MODE_DRAG_NONE;
    private DragListener<T> dragListener;
    private boolean dragEnabled = true;
    private boolean centerDragEnabled = true;

    public ItemEditDecorView(Context context) {
        this(context, null);
    }

    public ItemEditDecorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemEditDecorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before any subclass field initialisers. An override of createDecorDrawer therefore
        // can't rely on subclass fields, and a field it assigns must have no initialiser, or that
        // initialiser would overwrite it.
        decorDrawer = createDecorDrawer();
        decorDrawer.setDragMode(dragMode);
        // With long press off, holding still does not turn the gesture into a long press, so
        // scrolls keep arriving.
        gestureDetector.setIsLongpressEnabled(false);
        initAttributes(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_HARDWARE, decorDrawer.getPaint());
    }

    @NonNull
    protected DecorDrawer createDecorDrawer() {
        return new DecorDrawer();
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemEditDecorView, defStyleAttr, defStyleAttr);
        Drawable arrowLeftDrawable = a.getDrawable(R.styleable.ItemEditDecorView_arrow_left_drawable);
        // The arrows fall back to built-in drawables, but the keyframe drawables have no fallback;
        // if the normal or active one is absent, the drawer draws no markers.
        if (arrowLeftDrawable == null) {
            arrowLeftDrawable = ContextCompat.getDrawable(context, R.drawable.ic_decor_arrow_left);
        }
        Drawable arrowRightDrawable = a.getDrawable(R.styleable.ItemEditDecorView_arrow_right_drawable);
        if (arrowRightDrawable == null) {
            arrowRightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_decor_arrow_right);
        }

        Drawable keyframeNormal = a.getDrawable(R.styleable.ItemEditDecorView_keyframe_normal);
        Drawable keyframeActive = a.getDrawable(R.styleable.ItemEditDecorView_keyframe_active);
        Drawable keyframeCurveNormal = a.getDrawable(R.styleable.ItemEditDecorView_keyframe_curve_normal);
        Drawable keyframeCurveActive = a.getDrawable(R.styleable.ItemEditDecorView_keyframe_curve_active);

        // getDimensionPixelOffset truncates to whole pixels; the dimension resources apply when an
        // attribute is absent.
        int arrowWidth = a.getDimensionPixelOffset(R.styleable.ItemEditDecorView_arrow_width, getResources().getDimensionPixelSize(R.dimen.editor_decor_arrow_width));
        int arrowHeight = a.getDimensionPixelOffset(R.styleable.ItemEditDecorView_arrow_height, getResources().getDimensionPixelSize(R.dimen.editor_decor_arrow_height));
        int keyframeWidth = a.getDimensionPixelOffset(R.styleable.ItemEditDecorView_keyframe_width, getResources().getDimensionPixelSize(R.dimen.editor_drawables_keyframe_width));
        int keyframeHeight = a.getDimensionPixelOffset(R.styleable.ItemEditDecorView_keyframe_height, getResources().getDimensionPixelSize(R.dimen.editor_drawables_keyframe_height));
        int outerRadius = a.getDimensionPixelOffset(R.styleable.ItemEditDecorView_outer_radius, getResources().getDimensionPixelSize(R.dimen.editor_decor_outer_radius));
        float outerStrokeWidth = a.getDimensionPixelOffset(R.styleable.ItemEditDecorView_outer_stokeWidth, getResources().getDimensionPixelSize(R.dimen.editor_decor_outer_stroke_width));
        int innerRadius = a.getDimensionPixelOffset(R.styleable.ItemEditDecorView_inner_radius, getResources().getDimensionPixelSize(R.dimen.editor_decor_inner_radius));
        int innerPaddingHorizontal = a.getDimensionPixelOffset(R.styleable.ItemEditDecorView_inner_padding_horizontal, getResources().getDimensionPixelSize(R.dimen.editor_decor_inner_padding_horizontal));
        int innerPaddingVertical = a.getDimensionPixelOffset(R.styleable.ItemEditDecorView_inner_padding_vertical, getResources().getDimensionPixelSize(R.dimen.editor_decor_inner_padding_vertical));
        int outerColor = a.getColor(R.styleable.ItemEditDecorView_outer_color, ContextCompat.getColor(context, R.color.editor_default_decor_color));

        // Has to precede any layout, because layout sets bounds on the arrow drawables passed
        // here.
        decorDrawer.configure(arrowLeftDrawable, arrowRightDrawable, arrowWidth, arrowHeight,
                              keyframeNormal, keyframeActive,
                              keyframeCurveNormal, keyframeCurveActive, keyframeWidth, keyframeHeight,
                              outerRadius, outerStrokeWidth, innerRadius, innerPaddingHorizontal, innerPaddingVertical, outerColor, getResources().getDisplayMetrics().widthPixels);

        // Returns the TypedArray for reuse; every value has already been copied out.
        a.recycle();
    }

    private boolean canDragAtCenter(MotionEvent e) {
        return false;
    }

    /**
     * Undoes the handle padding, giving the item edge last passed to layout; for contentRect 80 to
     * 320 with padding 20 this is 100, getContentRight gives 300 and getContentWidth 200.
     */
    public float getContentLeft() {
        return decorDrawer.getContentRect().left + decorDrawer.getInnerPaddingHorizontal();
    }

    public float getContentRight() {
        return decorDrawer.getContentRect().right - decorDrawer.getInnerPaddingHorizontal();
    }

    public float getContentWidth() {
        return decorDrawer.getContentRect().width() - decorDrawer.getInnerPaddingHorizontal() * 2;
    }

    public int getInnerPaddingHorizontal() {
        return decorDrawer.getInnerPaddingHorizontal();
    }

    public T getItemData() {
        return itemData;
    }

    public float getPixelsPerSecond() {
        return pixelsPerSecond;
    }

    public final boolean isDragging() {
        return dragMode != DecorDrawer.MODE_DRAG_NONE;
    }

    /**
     * Moves only the left edge and keeps the right; deltaX 15 on an item spanning 100 to 300 lays
     * it out from 115 to 300.
     */
    public void moveLeftEdge(float deltaX) {
        updateContentBounds(decorDrawer.getContentRect().left + decorDrawer.getInnerPaddingHorizontal() + deltaX, decorDrawer.getContentRect().right - decorDrawer.getInnerPaddingHorizontal());
    }

    public void moveRightEdge(float deltaX) {
        updateContentBounds(decorDrawer.getContentRect().left + decorDrawer.getInnerPaddingHorizontal(), decorDrawer.getContentRect().right - decorDrawer.getInnerPaddingHorizontal() + deltaX);
    }

    /**
     * Subclasses return true to keep a scroll in the given mode from reaching the listener.
     */
    protected boolean isDragBlocked(@NonNull T itemData, int dragMode) {
        return false;
    }

    /**
     * Spans the view's height inside its vertical padding. getHeight is 0 before the first layout
     * pass, and onSizeChanged repeats the layout once the size is known.
     */
    public void updateContentBounds(float newLeft, float newRight) {
        int height = getHeight();
        if ((itemData != null) && (itemData instanceof KeyframeSource) && (((KeyframeSource) itemData).getKeyframeOffsets().length > 0)) {
            int[] keyframeDrawableOffsets = new int[((KeyframeSource) itemData).getKeyframeOffsets().length];
            for (int i = 0; i < ((KeyframeSource) itemData).getKeyframeOffsets().length; i++) {
                // Each offset becomes an absolute x: offset times pixelsPerSecond divided by
                // 1,000,000, plus newLeft; offset 2,000,000 with pixelsPerSecond 50 and newLeft
                // 100 puts the marker centre at 200.
                keyframeDrawableOffsets[i] = (int) ((((KeyframeSource) itemData).getKeyframeOffsets()[i]) * pixelsPerSecond / 1000_000f + newLeft);
            }
            decorDrawer.layoutKeyframes(newLeft, getPaddingTop(), newRight, height - getPaddingBottom(), keyframeDrawableOffsets);
        } else {
            // Without keyframes the old rects are cleared, so stale markers are not drawn.
            decorDrawer.clearArrows();
            decorDrawer.layout(newLeft, getPaddingTop(), newRight, height - getPaddingBottom());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        decorDrawer.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Lays the current item bounds, recovered from contentRect, out again at the new height.
        updateContentBounds(decorDrawer.getContentRect().left + decorDrawer.getInnerPaddingHorizontal(), decorDrawer.getContentRect().right - decorDrawer.getInnerPaddingHorizontal());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees every event first, and its result decides whether this view keeps the
        // gesture.
        boolean consumed = this.gestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // Up and cancel always reset the mode, end the drag for the listener when an item is set,
        // and repaint without the drag look.
        if ((MotionEvent.ACTION_CANCEL == action) || (MotionEvent.ACTION_UP == action)) {
            setDragMode(DecorDrawer.MODE_DRAG_NONE);
            if ((dragListener != null) && (itemData != null)) {
                dragListener.onDragEnded(itemData);
            }
            postInvalidate();
        }
        return consumed;
    }

    /**
     * Takes effect on the next draw; nothing is invalidated here.
     */
    public void setActiveKeyframePosition(int position) {
        decorDrawer.setActiveKeyframePosition(position);
    }

    public void setCenterDragEnabled(boolean canDragCenter) {
        this.centerDragEnabled = canDragCenter;
    }

    public void setClickListener(ClickListener<T> clickListener) {
    }

    public void setDragAdsorptionTool(DragAdsorptionTool dragAdsorptionTool) {
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setDragListener(DragListener<T> dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Keeps both copies in step: this view reads its own for isDragging and scrolling, and the
     * drawer reads its copy for drawing.
     */
    protected void setDragMode(int dragMode) {
        this.dragMode = dragMode;
        this.decorDrawer.setDragMode(dragMode);
    }

    /**
     * The positions are indexes into the drawer's marker list, drawn with the curve drawables.
     */
    public void setHasSetupCurveKeyframePositions(List<Integer> highLightPositions) {
        this.decorDrawer.setCurveKeyframePositions(highLightPositions);
    }

    @CallSuper
    public void setItemData(T itemData) {
        // Overrides must call this so itemData is kept. A null item also clears the markers; a new
        // item's markers appear on the next updateContentBounds.
        this.itemData = itemData;
        if (this.itemData == null) {
            decorDrawer.clearArrows();
        }
    }

    /**
     * postInvalidate lets this be called from any thread.
     */
    public void setLocked(boolean frozen) {
        this.decorDrawer.setLocked(frozen);
        postInvalidate();
    }

    public void setOnlyShowArrowWhenDragging(boolean onlyShowArrowWhenDragging) {
        decorDrawer.setOnlyShowArrowWhenDragging(onlyShowArrowWhenDragging);
    }

    /**
     * Used only when updateContentBounds places keyframes, so a new value shows after the next
     * such call.
     */
    public void setPixelsPerSecond(float pixelsPerSecond) {
        this.pixelsPerSecond = pixelsPerSecond;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public interface DragListener<T extends Draggable> {
        void onDragEnded(T t);
        /**
         * onDown does not check itemData, so this can receive null.
         */
        void onDragStarted(@Nullable T t, int dragMode);
        /**
         * The result is what onScroll hands back to the gesture detector.
         */
        boolean onDragged(T t, int dragMode, float dragDeltaX);
        void onPointerMoved(float x, float y);
    }

    public interface ClickListener<T extends Draggable> {
    }
}
