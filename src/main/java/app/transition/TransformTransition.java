/*
 * Animates how content is drawn into a destination rectangle. render turns the progress into an
 * interpolated value and, for each enabled effect, applies alpha to the paint, a clip to the
 * canvas, and rotation, scale and translation as a matrix concatenated onto the canvas. Each
 * effect blends linearly from its From value to its To value. Builder fills in a single instance
 * field by field and returns that same instance from build.
 */
package app.transition;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class TransformTransition extends IndicatorAnimation {
    private final Matrix transformMatrix = new Matrix();
    private float alphaFrom;
    private float alphaTo;
    private boolean alphaEnabled;

    private float scaleXFrom;
    private float scaleYFrom;

    private float scaleXTo;
    private float scaleYTo;
    private boolean scaleEnabled;

    private float translateXFrom;
    private float translateYFrom;

    private float translateXTo;
    private float translateYTo;
    private boolean translateEnabled;

    private float rotateFrom;
    private float rotateTo;
    private boolean rotateEnabled;

    private float clipRightFrom;
    private float clipRightTo;

    private float clipBottomFrom;
    private float clipBottomTo;
    private boolean clipEnabled;

    private boolean alignToSource = false;

    // white (-1) means no overlay color is set
    private int overlayColor = Color.WHITE;

    @Override
    public void render(int progress, RectF src_r, RectF dst_r, Canvas canvas, Paint contentPaint) {
        // The interpolated fraction is 0 at the start values and 1 at the end values; every effect
        // below blends from + (to - from) * value.
        final float value = getInterpolator().interpolate(progress, this);

        // Between the endpoints the paint takes the overlay color; at exactly 0 or 1 its current
        // color is written back unchanged.
        if (overlayColor != Color.WHITE) {
            final int color = contentPaint.getColor();
            if (value == 1 || value == 0) {
                contentPaint.setColor(color);
            } else {
                contentPaint.setColor(overlayColor);
            }
        }

        if (alphaEnabled) {
            // Example: alpha from 0 to 1 at value 0.5 gives (int) 127.5 = 127.
            final int alpha = (int) ((alphaFrom + value * (alphaTo - alphaFrom)) * 255);
            contentPaint.setAlpha(alpha);
        }

        transformMatrix.reset();

        // setRotate replaces the whole matrix, so rotation must run first. Scale and translation
        // are then post-applied after it, and rotation and scale both pivot on the destination
        // center.
        if (rotateEnabled) {
            transformMatrix.setRotate(rotateFrom + (rotateTo - rotateFrom) * value, dst_r.centerX(), dst_r.centerY());
        }

        if (scaleEnabled) {
            transformMatrix.postScale(scaleXFrom + (scaleXTo - scaleXFrom) * value, scaleYFrom + (scaleYTo - scaleYFrom) * value,
                    dst_r.centerX(), dst_r.centerY());
        }

        if (translateEnabled) {
            // Translation is a fraction of the destination size: going from 0 to 1 at value 0.5 on
            // a rect 200 wide moves the content 100 px right.
            transformMatrix.postTranslate(dst_r.width() * (translateXFrom + (translateXTo - translateXFrom) * value), dst_r
                    .height()
                    * (translateYFrom + (translateYTo - translateYFrom) * value));
        }

        if (clipEnabled) {
            // The clip is set on the canvas before the matrix is concatenated, so it uses
            // untransformed coordinates. Example: left 10, width 200 and a right fraction from 0
            // to 1 at value 0.25 give right = 60.
            final float right = dst_r.left + dst_r.width() * (clipRightFrom + (clipRightTo - clipRightFrom) * value);
            final float bottom = dst_r.top + dst_r.height() * (clipBottomFrom + (clipBottomTo - clipBottomFrom) * value);
            canvas.clipRect(dst_r.left, dst_r.top, right, bottom);
        }

        if (alignToSource && src_r != null) {
            // align the center
            transformMatrix.postTranslate(src_r.centerX() - dst_r.centerX(), src_r.centerY() - dst_r.centerY());
        }
        // Both clipRect and concat change canvas state, which stays in effect for later drawing
        // until the canvas is restored.
        canvas.concat(transformMatrix);
    }

    public static class Builder {
        /**
         * Every call mutates this one instance, and build returns it without copying, so later
         * Builder calls still change the built transition.
         */
        TransformTransition transition = new TransformTransition();

        public Builder overlayColor(int color) {
            transition.overlayColor = color;
            return this;
        }

        public Builder alpha(float alphaFrom, float alphaTo) {
            transition.alphaEnabled = true;
            transition.alphaFrom = alphaFrom;
            transition.alphaTo = alphaTo;
            return this;
        }

        public Builder clip(float rightFrom, float rightTo, float bottomFrom, float bottomTo) {
            transition.clipEnabled = true;

            transition.clipRightFrom = rightFrom;
            transition.clipRightTo = rightTo;

            transition.clipBottomFrom = bottomFrom;
            transition.clipBottomTo = bottomTo;
            return this;
        }

        public TransformTransition build() {
            return transition;
        }

        public Builder alignToSource(boolean value) {
            transition.alignToSource = value;
            return this;
        }

        public Builder duration(long duration) {
            transition.setDuration(duration);
            return this;
        }

        public Builder scale(float scale) {
            transition.setScale(scale);
            return this;
        }

        public Builder scale(float scaleXFrom, float scaleXTo, float scaleYFrom, float scaleYTo) {
            transition.scaleXFrom = scaleXFrom;
            transition.scaleXTo = scaleXTo;
            transition.scaleYFrom = scaleYFrom;
            transition.scaleYTo = scaleYTo;
            transition.scaleEnabled = true;
            return this;
        }

        public Builder offset(float offset) {
            transition.setOffset(offset);
            return this;
        }

        public Builder translate(float translateXFrom, float translateXTo, float translateYFrom, float translateYTo) {
            transition.translateEnabled = true;

            transition.translateXFrom = translateXFrom;
            transition.translateXTo = translateXTo;
            transition.translateYFrom = translateYFrom;
            transition.translateYTo = translateYTo;
            return this;
        }

        public Builder interpolator(Interpolator2 interpolator2) {
            transition.setInterpolator(interpolator2);
            return this;
        }
    }
}
