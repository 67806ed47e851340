/*
 * Draws the decoration around one selected timeline item on a canvas. It draws either a filled
 * frame with two handle bands and arrow icons, or a thin stroked outline while the item is locked
 * or dragged at its centre, with keyframe markers inside. configure supplies drawables and sizes
 * and has to run before layout, which sets bounds on the arrow drawables. layout or
 * layoutKeyframes then derive contentRect, strokeRect, clipRect and innerRect from the item's
 * bounds. draw reads those rects together with the drag mode, frozen flag and keyframe state that
 * the owning view sets.
 */
package com.fendevan.editorwidget.editableitem;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class DecorDrawer {

    /**
     * Drag modes passed in through setDragMode; draw picks the frame style from them, and
     * MODE_DRAG_NONE is the state with no drag in progress.
     */
    public static final int MODE_DRAG_NONE = -1;
    public static final int MODE_DRAGGING_LEFT = 1;
    public static final int MODE_DRAGGING_CENTER = 2;
    public static final int MODE_DRAGGING_RIGHT = 3;
    /**
     * draw has no case for this mode, so while not frozen nothing at all is drawn until the owning
     * view switches the mode to left or right.
     */
    public static final int MODE_DRAGGING_WHOLE_WITHOUT_INNER = 4;

    /**
     * Index into arrowRects of the keyframe drawn with an active drawable; -1 matches no index, so
     * every marker is drawn in its normal look.
     */
    private int activeKeyframePosition = -1;
    private int arrowHeight;
    private int arrowWidth;
    /**
     * One rect per keyframe offset from the last layoutKeyframes call, in offset order; null until
     * the first such call.
     */
    private List<Rect> arrowRects;
    @ColorInt
    private int outerColor;
    private float outerRadius;
    private float outerStrokeWidth;
    private boolean frozen = false;
    private int dragMode;
    protected float innerRadius;
    private int innerPaddingVertical;
    private int keyframeWidth;
    private int keyframeHeight;
    private final Path outlinePath = new Path();
    private boolean pressed = false;
    /**
     * When true, which is the default, a left or right drag removes the inner hole so only the
     * dragged handle band stays filled; when false, all three non-centre modes draw the same full
     * frame.
     */
    private boolean onlyShowArrowWhenDragging = true;

    /**
     * Eight corner radii as x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
     * the order Path.addRoundRect reads them; setRadii refills them before each use.
     */
    private final float[] radii = new float[8];

    /**
     * The item's bounds widened by innerPaddingHorizontal on each side, so the two handle bands
     * lie outside the item's own left and right edges.
     */
    protected final RectF contentRect = new RectF();
    protected Drawable leftArrow;
    protected Drawable rightArrow;
    private Drawable keyframeNormal;
    private Drawable keyframeActive;
    private Drawable keyframeCurveNormal;
    private Drawable keyframeCurveActive;
    /**
     * Item bounds inset by half the stroke width, so the whole stroke falls inside clipRect and
     * survives the clip in draw.
     */
    private final RectF strokeRect = new RectF();
    /**
     * contentRect shrunk vertically by innerPaddingVertical; its top and bottom bound the hole cut
     * into the filled frame in the no-drag look.
     */
    protected final RectF innerRect = new RectF();
    /**
     * Exactly the item's bounds, without the handle bands; keyframes and the outline are clipped
     * to it.
     */
    protected final RectF clipRect = new RectF();
    protected int innerPaddingHorizontal;
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Display width in pixels; draw uses it to clamp the filled frame to one handle width past
     * either screen edge.
     */
    protected int screenWidth;
    /**
     * Indexes into arrowRects whose markers use the curve drawables instead of the plain ones; may
     * be null, meaning none.
     */
    private List<Integer> curveKeyframePositions;

    /**
     * Chooses a plain or curve drawable by whether the index is in curveKeyframePositions, and
     * active or normal by whether it equals activeKeyframePosition. With lockDrawable true, the
     * active keyframe is drawn in its normal look, so no marker stands out.
     */
    private void drawArrows(Canvas canvas, boolean lockDrawable) {
        // Draws nothing when either plain keyframe drawable is missing or there are no rects.
        if (keyframeNormal == null || keyframeActive == null || arrowRects == null || arrowRects.isEmpty()) {
            return;
        }

        for (int i = 0; i < arrowRects.size(); i++) {
            Rect rect = arrowRects.get(i);
            if (i != activeKeyframePosition) {
                // contains gets the boxed index, so it compares by value with the stored Integers.
                if (curveKeyframePositions != null && curveKeyframePositions.contains(i)) {
                    keyframeCurveNormal.setBounds(rect);
                    keyframeCurveNormal.draw(canvas);
                } else {
                    keyframeNormal.setBounds(rect);
                    keyframeNormal.draw(canvas);
                }
            } else {
                if (!lockDrawable) {
                    if (curveKeyframePositions != null && curveKeyframePositions.contains(i)) {
                        keyframeCurveActive.setBounds(rect);
                        keyframeCurveActive.draw(canvas);
                    } else {
                        keyframeActive.setBounds(rect);
                        keyframeActive.draw(canvas);
                    }
                } else {
                    if (curveKeyframePositions != null && curveKeyframePositions.contains(i)) {
                        keyframeCurveNormal.setBounds(rect);
                        keyframeCurveNormal.draw(canvas);
                    } else {
                        keyframeNormal.setBounds(rect);
                        keyframeNormal.draw(canvas);
                    }
                }
            }
        }
    }

    /**
     * Arguments go clockwise from the top-left corner, matching the slot order of radii.
     */
    private void setRadii(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
        this.radii[0] = topLeftX;
        this.radii[1] = topLeftY;
        this.radii[2] = topRightX;
        this.radii[3] = topRightY;
        this.radii[4] = bottomRightX;
        this.radii[5] = bottomRightY;
        this.radii[6] = bottomLeftX;
        this.radii[7] = bottomLeftY;
    }

    /**
     * Empties the list in place so no markers are drawn; a list that was never created is skipped.
     */
    public void clearArrows() {
        if (arrowRects != null && !arrowRects.isEmpty()) {
            arrowRects.clear();
        }
    }

    /**
     * Stores the style settings; it must run before layout, which dereferences leftArrow and
     * rightArrow. The radii arrive as whole pixels and are kept as floats for the canvas calls.
     */
    public void configure(Drawable leftArrow, Drawable rightArrow, int arrowWidth, int arrowHeight, Drawable keyframeNormal, Drawable keyframeActive, Drawable keyframeCurveNormal, Drawable keyframeCurveActive, int keyframeWidth, int keyframeHeight, int outerRadius, float outerStrokeWidth, int innerRadius, int innerPaddingHorizontal, int innerPaddingVertical, @ColorInt int outerColor, int screenWidth) {
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
        this.keyframeNormal = keyframeNormal;
        this.keyframeActive = keyframeActive;
        this.keyframeCurveNormal = keyframeCurveNormal;
        this.keyframeCurveActive = keyframeCurveActive;
        this.keyframeWidth = keyframeWidth;
        this.keyframeHeight = keyframeHeight;
        this.outerRadius = (float) outerRadius;
        this.outerStrokeWidth = outerStrokeWidth;
        this.innerRadius = (float) innerRadius;
        this.innerPaddingHorizontal = innerPaddingHorizontal;
        this.innerPaddingVertical = innerPaddingVertical;
        this.outerColor = outerColor;
        this.screenWidth = screenWidth;
    }

    public int getInnerPaddingHorizontal() {
        return innerPaddingHorizontal;
    }

    /**
     * Returns the field itself, so a caller that writes to it changes what draw uses until the
     * next layout.
     */
    public RectF getInnerRect() {
        return innerRect;
    }

    /**
     * Also the field itself; the owning view reads it to recover the item's bounds and for hit
     * testing.
     */
    public RectF getContentRect() {
        return contentRect;
    }

    /**
     * The owning view gives this paint to its hardware layer; draw resets its transfer mode on
     * every call.
     */
    public Paint getPaint() {
        return paint;
    }

    /**
     * Picks one of three looks: the frozen outline, the centre-drag outline, or the filled frame
     * with handles for no drag and edge drags. The two outline looks draw no arrows.
     */
    public void draw(Canvas canvas) {
        // Clears any transfer mode left on the shared paint, so the frame is drawn with normal
        // compositing.
        paint.setXfermode(null);
        // Locked wins over the drag mode; only during a centre drag does pressed matter, keeping
        // the active marker highlighted while it is true.
        if (frozen) {
            float round = outerRadius;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outerStrokeWidth);
            paint.setColor(outerColor);
            // The clip is not restored inside this branch; strokeRect lies within clipRect, so the
            // stroke drawn afterwards stays whole.
            canvas.clipRect(clipRect);
            if (dragMode == MODE_DRAGGING_CENTER) {
                drawArrows(canvas, !pressed);
            } else {
                drawArrows(canvas, false);
            }
            canvas.drawRoundRect(strokeRect, round, round, paint);
            return;
        }
        switch(dragMode) {
            case MODE_DRAGGING_CENTER:
                float round = outerRadius;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(outerStrokeWidth);
                paint.setColor(outerColor);
                canvas.clipRect(clipRect);
                drawArrows(canvas, !pressed);
                canvas.drawRoundRect(strokeRect, round, round, paint);
                return;
            case MODE_DRAG_NONE:
            case MODE_DRAGGING_LEFT:
            case MODE_DRAGGING_RIGHT:
                {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(outerColor);
                    outlinePath.reset();
                    // Clamps the outer frame to at most one handle width past each screen edge;
                    // with padding 20 and screenWidth 1080, a contentRect from -500 to 1500 is
                    // drawn from -20 to 1100.
                    float left = Math.max(-getInnerPaddingHorizontal(), contentRect.left);
                    float right = Math.min(screenWidth + getInnerPaddingHorizontal(), contentRect.right);
                    // The counter-clockwise inner shape cuts a hole into the clockwise outer frame
                    outlinePath.addRoundRect(left, contentRect.top, right, contentRect.bottom, outerRadius, outerRadius, Path.Direction.CW);
                    if (onlyShowArrowWhenDragging) {
                        float cornerRadius;
                        switch(dragMode) {
                            case MODE_DRAG_NONE:
                                // The hole spans the clamped frame minus both handle bands and
                                // innerRect vertically, leaving side handles plus bars of
                                // innerPaddingVertical above and below, with innerRadius corners.
                                outlinePath.addRoundRect(left + innerPaddingHorizontal, innerRect.top, right - innerPaddingHorizontal, innerRect.bottom, innerRadius, innerRadius, Path.Direction.CCW);
                                break;
                            case MODE_DRAGGING_LEFT:
                                // The hole covers everything right of the left handle band at full
                                // height; only its right corners are rounded, to match the outer
                                // frame, so the left band alone stays filled, with a straight
                                // inner edge.
                                cornerRadius = outerRadius;
                                setRadii(0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0);
                                outlinePath.addRoundRect(contentRect.left + innerPaddingHorizontal, contentRect.top, contentRect.right, contentRect.bottom, this.radii, Path.Direction.CCW);
                                break;
                            case MODE_DRAGGING_RIGHT:
                                cornerRadius = outerRadius;
                                // Mirror of the left case: only the right handle band stays
                                // filled.
                                setRadii(cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius);
                                outlinePath.addRoundRect(contentRect.left, contentRect.top, contentRect.right - innerPaddingHorizontal, contentRect.bottom, this.radii, Path.Direction.CCW);
                                break;
                        }
                    } else {
                        outlinePath.addRoundRect(left + innerPaddingHorizontal, innerRect.top, right - innerPaddingHorizontal, innerRect.bottom, innerRadius, innerRadius, Path.Direction.CCW);
                    }
                    // Keyframes are clipped to the item under save and restore, because the arrows
                    // drawn afterwards sit in the handle bands outside clipRect and a lasting clip
                    // would cut them off; markers go first so the frame paints over them.
                    canvas.save();
                    canvas.clipRect(clipRect);
                    drawArrows(canvas, false);
                    canvas.restore();
                    canvas.drawPath(outlinePath, paint);
                    drawForeground(canvas);
                    return;
                }
        }
    }

    /**
     * Uses the bounds set in layout; the arrow opposite an edge drag is hidden, and both show in
     * every other mode.
     */
    protected void drawForeground(Canvas canvas) {
        if (dragMode != MODE_DRAGGING_RIGHT) {
            leftArrow.draw(canvas);
        }
        if (dragMode != MODE_DRAGGING_LEFT) {
            rightArrow.draw(canvas);
        }
    }

    public void setActiveKeyframePosition(int position) {
        this.activeKeyframePosition = position;
    }

    /**
     * Derives all four rects from the item's bounds and centres each arrow in its handle band.
     * With left 100, right 300, padding 20, stroke 4 and arrowWidth 8: contentRect runs 80 to 320,
     * clipRect 100 to 300, strokeRect 102 to 298, the left arrow 86 to 94 and the right arrow 306
     * to 314.
     */
    public void layout(float left, float top, float right, float bottom) {
        // Height truncated to whole pixels; the int halvings below round an odd difference down.
        int lastHeight = (int) (bottom - top);
        contentRect.set(left - (float) innerPaddingHorizontal, top, right + (float) innerPaddingHorizontal, bottom);
        strokeRect.set(contentRect.left + innerPaddingHorizontal + outerStrokeWidth / 2, contentRect.top + outerStrokeWidth / 2, contentRect.right - innerPaddingHorizontal - outerStrokeWidth / 2, contentRect.bottom - outerStrokeWidth / 2);
        clipRect.set(contentRect.left + innerPaddingHorizontal, contentRect.top, contentRect.right - innerPaddingHorizontal, contentRect.bottom);
        innerRect.set(contentRect.left, contentRect.top + innerPaddingVertical, contentRect.right, contentRect.bottom - innerPaddingVertical);
        leftArrow.setBounds((int) (contentRect.left + (innerPaddingHorizontal - arrowWidth) / 2), (int) (top + (lastHeight - arrowHeight) / 2), (int) (contentRect.left + (innerPaddingHorizontal + arrowWidth) / 2), (int) (top + (lastHeight + arrowHeight) / 2));
        rightArrow.setBounds((int) (contentRect.right - (innerPaddingHorizontal - arrowWidth) / 2f - arrowWidth), (int) (top + (lastHeight - arrowHeight) / 2), (int) (contentRect.right - (innerPaddingHorizontal - arrowWidth) / 2), (int) (top + (lastHeight + arrowHeight) / 2));
    }

    /**
     * Lays out the frame, then rebuilds arrowRects with one rect per offset, each offset being the
     * absolute x of a marker centre. With keyframeWidth 10, left 100 and right 300, offset 150
     * gives a rect from 145 to 155, while offset 400 gives 395 to 405; since 405 exceeds 310, it
     * gets an empty rect instead.
     */
    public void layoutKeyframes(float left, float top, float right, float bottom, int[] keyframeDrawableOffsets) {
        layout(left, top, right, bottom);
        if (arrowRects == null) {
            // activeKeyframePosition and curveKeyframePositions are matched against indexes into
            // this list, which keeps one rect per offset (empty when off screen).
            arrowRects = new ArrayList();
        }
        arrowRects.clear();
        for (int keyframeDrawableOffset : keyframeDrawableOffsets) {
            int offset = (int) (((float) keyframeDrawableOffset));
            int leftPoint = (int) (offset + keyframeWidth / 2f);
            int rightPoint = (int) (offset - keyframeWidth / 2f);
            // Markers up to one marker width outside the item still get a rect; clipRect trims
            // them when drawn.
            if (leftPoint <= right + keyframeWidth && rightPoint >= left - keyframeWidth) {
                // Centred vertically between top and bottom; rightPoint is the rect's left edge
                // and leftPoint its right edge.
                Rect rect = new Rect(rightPoint, (int) (top + (bottom - top - keyframeHeight) / 2), leftPoint, (int) (top + (bottom - top + keyframeHeight) / 2));
                arrowRects.add(rect);
            } else {
                arrowRects.add(new Rect());
            }
        }
    }

    /**
     * Read only by draw and drawForeground, so it shows on the next draw.
     */
    public void setDragMode(int drag) {
        this.dragMode = drag;
    }

    /**
     * The list is stored as given, so later changes to it show on the next draw.
     */
    public void setCurveKeyframePositions(List<Integer> curveKeyframePositions) {
        this.curveKeyframePositions = curveKeyframePositions;
    }

    /**
     * While frozen, draw uses the outline look with no handles, whatever the drag mode.
     */
    public void setLocked(boolean locked) {
        this.frozen = locked;
    }

    public void setOnlyShowArrowWhenDragging(boolean onlyShowArrow) {
        this.onlyShowArrowWhenDragging = onlyShowArrow;
    }

}
