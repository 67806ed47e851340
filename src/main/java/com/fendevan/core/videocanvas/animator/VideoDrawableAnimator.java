package com.fendevan.core.videocanvas.animator;

import android.graphics.Canvas;

import java.io.Serializable;

/**
 * Adjusts the canvas, by clipping or translating, before a drawable draws. It extends
 * Serializable, so canvas-bound state belongs in transient fields.
 */
public interface VideoDrawableAnimator extends Serializable {
    void beforeDraw(Canvas canvas, long timeUs, long durationUs, int width, int height);
}
