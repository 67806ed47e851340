/*
 * Slides a drawable in from one edge by translating the canvas before it is drawn, and the slide
 * ends after a set fraction of the passed duration. The offset is measured from the canvas clip
 * bounds, not from the passed width and height. The Rect used to read them is reused across calls
 * and left out of serialization.
 */
package com.fendevan.videogenerator.videocanvas.animator;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class TranslateAnimator implements VideoDrawableAnimator {
    private final float mAnimateDurationRatio;
    private final Direction mDirection;
    private transient Rect mCanvasRect;

    public TranslateAnimator(float animateDurationRatio, @NonNull Direction direction) {
        this.mAnimateDurationRatio = animateDurationRatio;
        this.mDirection = direction;
    }

    @Override
    public void beforeDraw(Canvas canvas, long currentTime,
                           long duration, int canvasWidth, int canvasHeight) {
        if (mCanvasRect == null) {
            mCanvasRect = new Rect();
        }
        canvas.getClipBounds(mCanvasRect);

        int width = mCanvasRect.width();
        int height = mCanvasRect.height();

        // The ratio is the share of the duration the slide takes. With duration 4,000,000, ratio
        // 0.25 and time 500,000, rate is 0.5, so RIGHT_TO_LEFT on a 1000-wide clip shifts by 500.
        // From rate 1 on, the offset is 0.
        final float rate = 1f * currentTime / duration / mAnimateDurationRatio;
        final float widthChange = Math.min(1f, rate) * width;
        final float heightChange = Math.min(1f, rate) * height;
        final float translateX;
        final float translateY;
        // Horizontal directions move only X and vertical ones only Y. LEFT_TO_RIGHT and
        // TOP_TO_BOTTOM start a full width or height off in the negative direction.
        if (mDirection == Direction.RIGHT_TO_LEFT) {
            translateX = width - widthChange;
        } else if (mDirection == Direction.LEFT_TO_RIGHT) {
            translateX = widthChange - width;
        } else {
            translateX = 0;
        }
        if (mDirection == Direction.BOTTOM_TO_TOP) {
            translateY = height - heightChange;
        } else if (mDirection == Direction.TOP_TO_BOTTOM) {
            translateY = heightChange - height;
        } else {
            translateY = 0;
        }
        canvas.translate(translateX, translateY);
    }

    public enum Direction {
        TOP_TO_BOTTOM,
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        BOTTOM_TO_TOP,
    }
}
