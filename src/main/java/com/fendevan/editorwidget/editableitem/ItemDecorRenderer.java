/*
 * Draws the decoration around an editable item: keyframe markers, a filled frame with side handles
 * and arrows while idle or trimming, and a plain stroked outline while moving or locked. configure
 * supplies the drawables and sizes and must run before layoutBounds or layoutKeyframes, because
 * both set the arrow drawables' bounds. The layout methods compute the rectangles that draw reads
 * later. setDragMode, setLocked and setSelectedKeyframe pick what the next draw paints, and locked
 * takes precedence over the drag mode.
 */
package com.fendevan.editorwidget.editableitem;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemDecorRenderer {

    private int color;

    /**
     * The item's content bounds widened by innerPaddingHorizontal on each side, so the handle
     * strips sit outside the content.
     */
    protected final RectF outerBounds = new RectF();

    /**
     * The rounded rectangle stroked in locked and MOVE modes, inset by half the stroke width so
     * the whole stroke falls inside clipBounds.
     */
    private final RectF strokeBounds = new RectF();

    /**
     * Keeps the full outer width but is inset vertically by innerPaddingVertical; its top and
     * bottom set the hole cut out of the idle frame.
     */
    protected final RectF innerBounds = new RectF();

    /**
     * The content area (outerBounds minus the horizontal padding), used as the clip for keyframes
     * and for the stroke.
     */
    protected final RectF clipBounds = new RectF();

    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Used only to clamp the fill path horizontally so it does not extend far past the visible
     * width.
     */
    protected int displayWidth;

    protected int innerPaddingHorizontal;

    public int getInnerPaddingHorizontal() {
        return innerPaddingHorizontal;
    }

    private int innerPaddingVertical;

    private float outerRadius;

    protected float innerRadius;

    private float strokeWidth;

    private int arrowWidth;

    private int arrowHeight;

    private int keyframeWidth, keyframeHeight;

    /**
     * Rebuilt by layoutKeyframes with one entry per offset, so index i always matches offsets[i];
     * off-screen markers get an empty Rect instead of being dropped.
     */
    private List<Rect> keyframeRects;

    /**
     * Indices into keyframeRects that are drawn with the curve drawables instead of the plain
     * ones.
     */
    private List<Integer> curveKeyframePositions;

    /**
     * -1 matches no index, so no marker is drawn in the active style.
     */
    private int selectedKeyframe = -1;

    /**
     * While false, MOVE mode draws the selected keyframe in the normal style.
     */
    private boolean dimSelectedArrows = false;

    public RectF getInnerBounds() {
        return innerBounds;
    }

    protected Drawable leftArrow, rightArrow;

    private Drawable keyframeNormal, keyframeActive;

    private Drawable keyframeCurveNormal, keyframeCurveActive;

    private boolean locked = false;

    private boolean onlyShowArrowWhenDragging = true;

    /**
     * Holds 0 until setDragMode is called; 0 matches no DragMode branch in draw, so only the
     * locked branch can paint before then.
     */
    private int dragMode;

    /**
     * Rebuilt on each fill-mode draw: an outer rectangle wound clockwise plus a counter-clockwise
     * hole.
     */
    private final Path clipPath = new Path();

    /**
     * Eight values, one x/y pair per corner in Path.addRoundRect order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];

    public RectF getOuterBounds() {
        return outerBounds;
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * draw has branches only for NONE, TRIM_START, TRIM_END and MOVE, so an unlocked item in BOTH
     * mode paints nothing.
     */
    public static class DragMode {

        public static final int NONE = -1;

        public static final int TRIM_START = 1;

        public static final int MOVE = 2;

        public static final int TRIM_END = 3;

        // 两个手柄放不下时按下，滑动时再决定拖动哪一侧
        public static final int BOTH = 4;

    }

    public ItemDecorRenderer() {
    }

    // keepActiveNormal 为 true 时，选中的 keyframe 也用普通样式绘制
    private void drawKeyframes(Canvas canvas, boolean keepActiveNormal) {
        // Only the normal and active drawables are checked here; the curve drawables are used
        // without a check whenever an index appears in curveKeyframePositions.
        if (keyframeNormal == null || keyframeActive == null || keyframeRects == null || keyframeRects.isEmpty())
            return;
        // Empty rects from off-screen markers are still passed through setBounds and draw; they
        // simply cover no pixels.
        for (int i = 0; i < keyframeRects.size(); i++) {
            Rect bounds = keyframeRects.get(i);
            if (i != selectedKeyframe) {
                if (curveKeyframePositions != null && curveKeyframePositions.contains(i)) {
                    keyframeCurveNormal.setBounds(bounds);
                    keyframeCurveNormal.draw(canvas);
                } else {
                    keyframeNormal.setBounds(bounds);
                    keyframeNormal.draw(canvas);
                }
            } else if (!keepActiveNormal) {
                if (curveKeyframePositions != null && curveKeyframePositions.contains(i)) {
                    keyframeCurveActive.setBounds(bounds);
                    keyframeCurveActive.draw(canvas);
                } else {
                    keyframeActive.setBounds(bounds);
                    keyframeActive.draw(canvas);
                }
            } else {
                if (curveKeyframePositions != null && curveKeyframePositions.contains(i)) {
                    keyframeCurveNormal.setBounds(bounds);
                    keyframeCurveNormal.draw(canvas);
                } else {
                    keyframeNormal.setBounds(bounds);
                    keyframeNormal.draw(canvas);
                }
            }
        }
    }

    /**
     * Writes the pairs in Path order. For example, TRIM_END passes (r, r, 0, 0, 0, 0, r, r): the
     * left corners are rounded and the right corners are square.
     */
    private void setCornerRadii(float lt, float lb, float rt, float rb, float tr, float br, float bl, float bb) {
        radii[0] = lt;
        radii[1] = lb;
        radii[2] = rt;
        radii[3] = rb;
        radii[4] = tr;
        radii[5] = br;
        radii[6] = bl;
        radii[7] = bb;
    }

    public void clearKeyframeRects() {
        // Empties the list but keeps the instance for the next layoutKeyframes call.
        if (keyframeRects != null && !keyframeRects.isEmpty()) keyframeRects.clear();
    }

    /**
     * Only stores the values and lays nothing out; call layoutBounds or layoutKeyframes afterwards
     * for the new sizes to take effect.
     */
    public void configure(Drawable leftArrow, Drawable rightArrow, int arrowWidth, int arrowHeight,
                          Drawable keyframeNormal, Drawable keyframeActive,
                          Drawable keyframeCurveNormal, Drawable keyframeCurveActive,
                          int keyframeWidth, int keyframeHeight,
                          int outerRadius, float outerStrokeWidth, int innerRadius,
                          int innerPaddingHorizontal, int innerPaddingVertical, int color, int displayWidth) {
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

        this.outerRadius = outerRadius;
        this.strokeWidth = outerStrokeWidth;
        this.innerRadius = innerRadius;
        this.innerPaddingHorizontal = innerPaddingHorizontal;
        this.innerPaddingVertical = innerPaddingVertical;
        this.color = color;

        this.displayWidth = displayWidth;
    }

    public void draw(Canvas canvas) {
        // 此处清除掉，以防止异常。
        paint.setXfermode(null);

        // clipRect runs without save/restore here, so the clip stays on the caller's canvas after
        // draw returns.
        if (locked) {
            final float radius = outerRadius;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
            canvas.clipRect(clipBounds);
            if (this.dragMode == DragMode.MOVE) {
                drawKeyframes(canvas, !dimSelectedArrows);
            } else {
                drawKeyframes(canvas, false);
            }
            canvas.drawRoundRect(strokeBounds, radius, radius, paint);
        } else if (dragMode == DragMode.NONE || dragMode == DragMode.TRIM_START || dragMode == DragMode.TRIM_END) {
            // With the default winding fill, the counter-clockwise inner rectangle cancels the
            // clockwise outer one, so only the ring between them is filled.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);

            clipPath.reset();
            // 限制在屏幕宽度两侧各加 innerPadding 的范围内
            float l = Math.max(-getInnerPaddingHorizontal(), outerBounds.left);
            float r = Math.min(displayWidth + getInnerPaddingHorizontal(), outerBounds.right);
            clipPath.addRoundRect(l, outerBounds.top, r, outerBounds.bottom, outerRadius, outerRadius, Path.Direction.CW);

            if (onlyShowArrowWhenDragging) {
                switch (dragMode) {
                    case DragMode.NONE:
                        // The hole is inset by the padding on both sides and vertically, leaving
                        // two side handles joined by thin top and bottom bars.
                        clipPath.addRoundRect(l + innerPaddingHorizontal, innerBounds.top,
                                r - innerPaddingHorizontal, innerBounds.bottom,
                                innerRadius, innerRadius, Path.Direction.CCW);
                        break;
                    case DragMode.TRIM_END:
                        setCornerRadii(outerRadius, outerRadius, 0, 0, 0, 0, outerRadius, outerRadius);
                        // The hole covers everything except the right padding strip, so only the
                        // right handle is filled, matching drawArrows, which draws only the right
                        // arrow.
                        clipPath.addRoundRect(
                                outerBounds.left,
                                outerBounds.top, outerBounds.right - innerPaddingHorizontal,
                                outerBounds.bottom, radii, Path.Direction.CCW);
                        break;
                    case DragMode.TRIM_START:
                        setCornerRadii(0, 0, outerRadius, outerRadius, outerRadius, outerRadius, 0, 0);
                        // Mirror of TRIM_END: only the left padding strip stays filled.
                        clipPath.addRoundRect(
                                outerBounds.left + innerPaddingHorizontal,
                                outerBounds.top,
                                outerBounds.right,
                                outerBounds.bottom, radii, Path.Direction.CCW);
                        break;
                    default:
                        break;
                }
            } else {
                // With the option off, every fill mode uses the idle-style frame, so both side
                // strips are painted even while trimming.
                clipPath.addRoundRect(l + innerPaddingHorizontal, innerBounds.top,
                        r - innerPaddingHorizontal, innerBounds.bottom,
                        innerRadius, innerRadius, Path.Direction.CCW);
            }
            // The keyframes are clipped to the content area inside save/restore, and the frame is
            // painted afterwards without that clip so the handles outside clipBounds stay visible
            // over the markers.
            canvas.save();
            canvas.clipRect(this.clipBounds);

            drawKeyframes(canvas, false);

            canvas.restore();
            canvas.drawPath(this.clipPath, paint);

            // Drawn last so the arrows sit on top of the filled handles.
            drawArrows(canvas);
        } else if (dragMode == DragMode.MOVE) {
            final float radius = outerRadius;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
            canvas.clipRect(clipBounds);
            drawKeyframes(canvas, !dimSelectedArrows);
            canvas.drawRoundRect(strokeBounds, radius, radius, paint);
        }
    }

    protected void drawArrows(Canvas canvas) {
        // NONE passes both tests and draws both arrows; each trim mode hides the arrow on the
        // opposite side.
        if (dragMode != DragMode.TRIM_END) leftArrow.draw(canvas);
        if (dragMode != DragMode.TRIM_START) rightArrow.draw(canvas);
    }

    public void setSelectedKeyframe(int index) {
        selectedKeyframe = index;
    }

    /**
     * left and right are the content edges; the padding is added outward. Example: left 100, right
     * 300, padding 40, stroke 2 give outer 60 to 340, clip 100 to 300 and stroke 101 to 299.
     */
    public void layoutBounds(float left, float top, float right, float bottom) {
        // 外边框向外膨胀
        outerBounds.set(left - innerPaddingHorizontal, top,
                right + innerPaddingHorizontal, bottom);
        // 描边向内收缩半个描边宽度。
        strokeBounds.set(outerBounds.left + innerPaddingHorizontal + strokeWidth / 2,
                outerBounds.top + strokeWidth / 2,
                outerBounds.right - innerPaddingHorizontal - strokeWidth / 2,
                outerBounds.bottom - strokeWidth / 2);
        // 剪切区域向内收缩 innerPadding
        clipBounds.set(outerBounds.left + innerPaddingHorizontal,
                outerBounds.top, outerBounds.right - innerPaddingHorizontal, outerBounds.bottom);
        innerBounds.set(outerBounds.left,
                outerBounds.top + innerPaddingVertical,
                outerBounds.right, outerBounds.bottom - innerPaddingVertical);
        final int h = (int) (bottom - top);
        // Centres the arrow in the left padding strip. With padding 40 and arrowWidth 12 it spans
        // outer.left+14 to outer.left+26; the right arrow spans outer.right-26 to outer.right-14.
        // The vertical centring uses integer division.
        leftArrow.setBounds((int) (outerBounds.left + (innerPaddingHorizontal - arrowWidth) / 2),
                (int) (top + (h - arrowHeight) / 2),
                (int) (outerBounds.left + (innerPaddingHorizontal + arrowWidth) / 2),
                (int) (top + (h + arrowHeight) / 2));
        rightArrow.setBounds((int) (outerBounds.right - ((float) (innerPaddingHorizontal - arrowWidth)) / 2 - arrowWidth),
                (int) (top + (h - arrowHeight) / 2),
                (int) (outerBounds.right - (innerPaddingHorizontal - arrowWidth) / 2),
                (int) (top + (h + arrowHeight) / 2));
    }

    /**
     * Offsets are absolute view x positions. Rects are rebuilt on each call, vertically centred,
     * and left empty beyond one marker width of the content edges, keeping one rect per offset.
     */
    public void layoutKeyframes(float left, float top, float right, float bottom, int[] offsets) {
        // Also redoes layoutBounds, so one call updates both the frame and the markers.
        layoutBounds(left, top, right, bottom);
        if (keyframeRects == null) keyframeRects = new ArrayList<>();
        keyframeRects.clear();
        for (int offset : offsets) {
            // Example: keyframeWidth 20 and offset 100 give start 90 and end 110; with height 60
            // and keyframeHeight 20 the marker spans top+20 to top+40.
            int end = (int) (offset + keyframeWidth / 2.0f);
            int start = (int) (offset - keyframeWidth / 2.0f);
            // 快速过滤掉不可见的区域
            if ((end > right + keyframeWidth) ||
                    (start < left - keyframeWidth)) {
                keyframeRects.add(new Rect());
                continue;
            }
            float h = bottom - top;
            Rect bounds = new Rect(start,
                    (int) ((h - keyframeHeight) / 2.0f + top),
                    end,
                    (int) ((h + keyframeHeight) / 2.0f + top));
            keyframeRects.add(bounds);
        }
    }

    public void setDragMode(int dragMode) {
        this.dragMode = dragMode;
    }

    public void setCurveKeyframePositions(List<Integer> curveKeyframePositions) {
        // Kept by reference, so later changes by the caller show up on the next draw.
        this.curveKeyframePositions = curveKeyframePositions;
    }

    public void setLocked(boolean locked) {
        // When true, draw ignores dragMode apart from the MOVE check on keyframe style and always
        // paints the stroked outline.
        this.locked = locked;
    }

    public void setOnlyShowArrowWhenDragging(boolean enabled) {
        this.onlyShowArrowWhenDragging = enabled;
    }
}
