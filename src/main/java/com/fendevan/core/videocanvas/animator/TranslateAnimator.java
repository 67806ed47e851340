package com.fendevan.core.videocanvas.animator;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class TranslateAnimator implements VideoDrawableAnimator {

    public enum Direction {
        TOP_TO_BOTTOM,
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        BOTTOM_TO_TOP,
    }

    private final float mAnimateDurationRatio;

    private final Direction mDirection;

    /**
     * Reused across frames and transient, so it is recreated after deserialization.
     */
    private transient Rect mCanvasRect;

    public TranslateAnimator(
            float animateDurationRatio,
            @NonNull Direction direction) {
        mAnimateDurationRatio = animateDurationRatio;
        mDirection = direction;
    }

    @Override
    public void beforeDraw(Canvas canvas, long timeUs, long durationUs, int width, int height) {
        if (mCanvasRect == null) {
            mCanvasRect = new Rect();
        }
        // Offsets come from the canvas clip bounds, not from the width and height arguments.
        canvas.getClipBounds(mCanvasRect);

        final int canvasWidth = mCanvasRect.width();
        final int canvasHeight = mCanvasRect.height();
        // The slide takes mAnimateDurationRatio of durationUs. With ratio 0.25 and a 4 s duration,
        // it finishes at 1 s. At 0.5 s the offset is half the canvas.
        float ratio = (timeUs * 1.0f / durationUs) / mAnimateDurationRatio;
        float animatedX = (float) canvasWidth * Math.min(1.0f, ratio);
        float animatedY = (float) canvasHeight * Math.min(1.0f, ratio);

        float xOffset = 0;
        if (mDirection == Direction.RIGHT_TO_LEFT) {
            xOffset = canvasWidth - animatedX;
        } else if (mDirection == Direction.LEFT_TO_RIGHT) {
            // Starts one full width to the left (offset -canvasWidth) and ends at 0.
            xOffset = animatedX - canvasWidth;
        }

        float yOffset = 0;
        if (mDirection == Direction.BOTTOM_TO_TOP) {
            yOffset = canvasHeight - animatedY;
        } else if (mDirection == Direction.TOP_TO_BOTTOM) {
            yOffset = animatedY - canvasHeight;
        }

        canvas.translate(xOffset, yOffset);
    }
}
