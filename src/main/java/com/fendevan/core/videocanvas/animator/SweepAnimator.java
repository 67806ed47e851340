package com.fendevan.core.videocanvas.animator;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

public class SweepAnimator implements VideoDrawableAnimator {

    public enum SweepDirection {
        TOP_TO_BOTTOM,
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        BOTTOM_TO_TOP,
    }

    private final long mAnimationDurationUs = 500000;

    private final SweepDirection mDirection;

    public SweepAnimator(@NonNull SweepDirection direction) {
        mDirection = direction;
    }

    @Override
    public void beforeDraw(Canvas canvas, long timeUs, long durationUs, int width, int height) {
        // The sweep lasts the shorter of durationUs and 500 ms. For a 2 s drawable, timeUs 250000
        // gives ratio 0.5, which reveals half. Later times clamp to 1.
        float ratio = (timeUs * 1.0f / Math.min(durationUs, mAnimationDurationUs));

        float animatedWidth = (float) width * Math.min(1.0f, ratio);
        float animatedHeight = (float) height * Math.min(1.0f, ratio);

        // Only the edge on the sweep axis moves; the other three stay at the full bounds.
        canvas.clipRect(
                mDirection == SweepDirection.RIGHT_TO_LEFT ? width - animatedWidth : 0,
                mDirection == SweepDirection.BOTTOM_TO_TOP ? height - animatedHeight : 0,
                mDirection == SweepDirection.LEFT_TO_RIGHT ? animatedWidth : width,
                mDirection == SweepDirection.TOP_TO_BOTTOM ? animatedHeight : height);
    }
}
