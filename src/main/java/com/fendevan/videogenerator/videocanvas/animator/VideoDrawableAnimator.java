/*
 * Contract for per-frame canvas changes, such as clipping or translation, applied before a
 * drawable draws.
 */
package com.fendevan.videogenerator.videocanvas.animator;

import android.graphics.Canvas;

import java.io.Serializable;

public interface VideoDrawableAnimator extends Serializable {

    void beforeDraw(Canvas canvas, long currentTime,
                    long parentDuration, int canvasWidth, int canvasHeight);
}
