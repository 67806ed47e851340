/*
 * Reveals a drawable by clipping the canvas to a rectangle that grows from one edge, over half a
 * second or over the whole duration if that is shorter. The caller runs beforeDraw on the canvas
 * before drawing, so the clip limits what is painted.
 */
package com.fendevan.videogenerator.videocanvas.animator;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * 扫入动画
 */
public class SweepAnimator implements VideoDrawableAnimator {

    private final long mAnimationDurationUs = 500_000;
    private final SweepDirection mDirection;

    public SweepAnimator(@NonNull SweepDirection direction) {
        this.mDirection = direction;
    }

    @Override
    public void beforeDraw(Canvas canvas, long currentTime,
                           long duration, int canvasWidth, int canvasHeight) {
        // Example: duration 2,000,000 and time 250,000 give rate 0.5, so LEFT_TO_RIGHT on a
        // 1080-wide canvas clips x to 0..540. The rate is capped at 1, and each direction moves
        // only its own edge.
        final float rate =
            1f * currentTime / Math.min(duration, mAnimationDurationUs);
        final float widthChange =
            Math.min(1f, rate) * canvasWidth;
        final float heightChange =
            Math.min(1f, rate) * canvasHeight;

        final float left = mDirection == SweepDirection.RIGHT_TO_LEFT
            ? canvasWidth - widthChange
            : 0f;
        final float top = mDirection == SweepDirection.BOTTOM_TO_TOP
            ? canvasHeight - heightChange
            : 0f;
        final float right = mDirection == SweepDirection.LEFT_TO_RIGHT
            ? widthChange
            : canvasWidth;
        final float bottom = mDirection == SweepDirection.TOP_TO_BOTTOM
            ? heightChange
            : canvasHeight;
        canvas.clipRect(left, top, right, bottom);
    }

    public enum SweepDirection {
        TOP_TO_BOTTOM,
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        BOTTOM_TO_TOP,
    }
}
