package com.fendevan.core.videocanvas;

import android.graphics.Canvas;

import com.fendevan.core.videocanvas.animator.VideoDrawableAnimator;

public abstract class AnimatableVideoDrawable extends UndoableVideoDrawable {
    private transient float mActualWidth;
    private transient float mActualHeight;
    private VideoDrawableAnimator mAnimator;

    @Override
    public boolean dispatchDraw(Canvas canvas, long timeUs, int pathFlags) {
        int saveCount = -1;
        // saveCount stays -1 when no animator is set, so the restore below is skipped; a real save
        // count is never -1, so the marker cannot collide.
        if (mAnimator != null) {
            saveCount = canvas.save();

            // The animator gets time measured from this drawable's start, so 0 is the first frame
            // of the clip.
            long relativeTimeUs = timeUs - getStartTimeUs();
            mAnimator.beforeDraw(canvas, relativeTimeUs, getDurationUs(), (int) mActualWidth, (int) mActualHeight);
        }
        boolean ret = super.dispatchDraw(canvas, timeUs, pathFlags);

        if (saveCount != -1) {
            canvas.restoreToCount(saveCount);
        }
        return ret;
    }

    protected final void setActualSize(float actualWidth, float actualHeight) {
        mActualWidth = actualWidth;
        mActualHeight = actualHeight;
    }

    public final float getActualWidth() {
        return mActualWidth;
    }

    public final float getActualHeight() {
        return mActualHeight;
    }

    public void setAnimator(VideoDrawableAnimator animator) {
        mAnimator = animator;
    }
}
