/*
 * Adds an optional animator around the superclass drawing. The animator transforms the canvas in a
 * saved layer before the normal draw and the state is restored afterwards, so the transform never
 * leaks to later drawables.
 */
package com.fendevan.videogenerator.videocanvas;

import android.graphics.Canvas;

import com.fendevan.videogenerator.videocanvas.animator.VideoDrawableAnimator;

/**
 * 带动画和支持撤销的
 */
public abstract class AnimatableVideoDrawable extends UndoableVideoDrawable {

    private VideoDrawableAnimator mAnimator;

    /**
     * Set by subclasses through setActualSize; passed to the animator truncated to int.
     */
    private transient float mActualWidth;
    private transient float mActualHeight;

    @Override
    public boolean dispatchDraw(Canvas canvas, long presentationTimeUs, int fullScreenWidth) {
        int count = -1;
        if (mAnimator != null) {
            count = canvas.save();
            // The animator works in time relative to this drawable's start, so 0 means its first
            // frame.
            long localPresentationTimeUs = presentationTimeUs - getStartTimeUs();
            mAnimator.beforeDraw(canvas, localPresentationTimeUs, getDurationUs(), (int) mActualWidth, (int) mActualHeight);
        }
        boolean result = super.dispatchDraw(canvas, presentationTimeUs, fullScreenWidth);
        // -1 means no save was made because there was no animator, so there is nothing to restore.
        if (count != -1) {
            canvas.restoreToCount(count);
        }
        return result;
    }

    public final float getActualHeight() {
        return mActualHeight;
    }

    public final float getActualWidth() {
        return mActualWidth;
    }

    protected final void setActualSize(float actualWidth, float actualHeight) {
        mActualWidth = actualWidth;
        mActualHeight = actualHeight;
    }

    public void setAnimator(VideoDrawableAnimator animator) {
        mAnimator = animator;
    }
}
