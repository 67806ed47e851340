/*
 * Draws a full-canvas colour cover that moves between two scenes in one of three ways: a fade,
 * bands closing in from top and bottom, or bands closing in from left and right. onDraw checks
 * timeUs against the drawable's start time and endTime, turns it into an offset from the start,
 * and passes that offset to one routine per animation type. Each routine splits the offset into
 * three phases in a row: the cover grows over animOutDuration, stays full over keepDuration, then
 * shrinks over animInDuration. Each routine returns false once all three phases have passed. The
 * paint, path and clip rectangle are created on first use and reused on every frame.
 */
package com.fendevan.videogenerator.videocanvas.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.fendevan.videogenerator.videocanvas.VideoDrawable;

import app.canvas.trace.LoggingPaint;
import app.canvas.trace.TracingPath;

/**
 * Draw 2 layer animation to transit 2 different scene
 */
public class TransitionDrawable extends VideoDrawable {

    private static final String TAG = "TransitionDrawable";

    /**
     * Values for animationType. With ANIMATION_TYPE_NONE, or any value not listed here, onDraw
     * draws nothing and returns false.
     */
    public static final int ANIMATION_TYPE_NONE = 0;
    public static final int ANIMATION_TYPE_ALPHA = 1;
    public static final int ANIMATION_TYPE_VERTICAL = 2;
    public static final int ANIMATION_TYPE_HORIZONTAL = 3;

    /**
     * Created lazily and reused from frame to frame; transient keeps these drawing helpers out of
     * Java serialization, so they are rebuilt on first use after deserializing.
     */
    private transient Path mPath;
    private transient Paint mPaint;

    /**
     * Stays at -1 until set, and onDraw draws nothing while it is negative; the window runs from
     * the start time to this value, inclusive, in the same units as timeUs.
     */
    private long endTime = -1;

    /**
     * The durations are offsets from the start time in the units of timeUs; a zero duration skips
     * its phase, because animTime, which is never negative, cannot be less than it, so the
     * division in that phase never runs.
     */
    private long animOutDuration = 0;
    private long animInDuration = 0;
    private long keepDuration = 0;
    /**
     * Holds only the low 24 colour bits of color; the fade mode ORs its own alpha on top, so the
     * alpha of the colour passed to setColor is ignored there.
     */
    private int rgb;
    private int color;
    private int animationType = ANIMATION_TYPE_NONE;
    private transient Rect mCanvasRect;

    public TransitionDrawable() {

    }

    public long getAnimInDuration() {
        return animInDuration;
    }

    public long getAnimOutDuration() {
        return animOutDuration;
    }

    public int getAnimationType() {
        return animationType;
    }

    public int getColor() {
        return color;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getKeepDuration() {
        return keepDuration;
    }


    /**
     * Anti-aliased fill paint shared by both band modes, each of which sets its colour again on
     * every frame.
     */
    public Paint getPaint() {
        if (mPaint == null) {
            mPaint = new LoggingPaint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.FILL);
        }
        return mPaint;
    }

    @Override
    public boolean onDraw(Canvas canvas, final long timeUs) {
        if (getStartTimeUs() < 0 || endTime < 0 || timeUs < getStartTimeUs() || timeUs > endTime) {
            return false;
        }
        // Offset into the transition; the guard above keeps it at or above zero and no later than
        // endTime.
        long animTime = timeUs - getStartTimeUs();
        switch (animationType) {
            case ANIMATION_TYPE_ALPHA:
                return drawAlphaColor(canvas, animTime);
            case ANIMATION_TYPE_VERTICAL:
                return drawVertical(canvas, animTime);
            case ANIMATION_TYPE_HORIZONTAL:
                return drawHorizontal(canvas, animTime);
        }
        return false;
    }

    /**
     * Alpha rises from 0 to 255 over the out phase, stays at 255 during keep, and falls back over
     * the in phase; for example, with animOutDuration 1000 and animTime 500, alpha is 500*255/1000
     * = 127.
     */
    private boolean drawAlphaColor(@NonNull Canvas canvas, long animTime) {
        int alpha;
        if (animTime < animOutDuration) {
            alpha = (int) (animTime * 255 / animOutDuration);
        } else if (animTime < animOutDuration + keepDuration) {
            alpha = 255;
        } else if (animTime < animOutDuration + keepDuration + animInDuration) {
            alpha = (int) (255 - (animTime - animOutDuration - keepDuration) * 255 / animInDuration);
        } else {
            return false;
        }
        // Replaces the top byte with the computed alpha, so a colour set as opaque black is drawn
        // at alpha 127 halfway through the out phase.
        canvas.drawColor(alpha << 24 | rgb);
        return true;
    }

    /**
     * progress runs from 0 to 1 and back; each band covers height*progress/2, so at progress 1 the
     * two bands meet in the middle and the whole canvas is covered, which is why the keep phase
     * can simply fill the canvas.
     */
    private boolean drawVertical(@NonNull Canvas canvas, long animTime) {
        float progress;
        if (animTime < animOutDuration) {
            progress = 1f * animTime / animOutDuration;
        } else if (animTime < animOutDuration + keepDuration) {
            canvas.drawColor(color);
            return true;
        } else if (animTime < animOutDuration + keepDuration + animInDuration) {
            progress = 1f - 1f * (animTime - animOutDuration - keepDuration) / animInDuration;
        } else {
            return false;
        }
        Paint paint = getPaint();
        paint.setColor(color);
        Rect canvasRect = getCanvasRect();
        // Size is taken from the current clip bounds, so the bands span the area the canvas allows
        // drawing into.
        canvas.getClipBounds(canvasRect);
        int width = canvasRect.width();
        int height = canvasRect.height();

        Path path = mPath;
        if (path == null) {
            path = mPath = new TracingPath();
        } else {
            path.reset();
        }
        //up
        path.lineTo(width, 0);
        // After reset the path begins at (0,0), so this rectangle starts at the top-left corner
        // without a moveTo; with height 1000 and progress 0.4 the top band spans y 0 to 200.
        path.lineTo(width, height * progress / 2);
        path.lineTo(0, height * progress / 2);
        path.lineTo(0, 0);
        //down
        path.moveTo(0, height);
        // Bottom band mirrors the top one; in the same example it spans y 800 to 1000.
        path.lineTo(0, height - height * progress / 2);
        path.lineTo(width, height - height * progress / 2);
        path.lineTo(width, height);
        path.lineTo(0, height);
        canvas.drawPath(path, paint);
        return true;
    }

    private Rect getCanvasRect() {
        if (mCanvasRect == null) {
            mCanvasRect = new Rect();
        }
        return mCanvasRect;
    }

    /**
     * Same phase timing as the vertical mode, but the bands grow from the left and right edges by
     * width*progress/2 each and meet at the centre when progress reaches 1.
     */
    private boolean drawHorizontal(@NonNull Canvas canvas, long animTime) {
        float progress;
        if (animTime < animOutDuration) {
            progress = 1f * animTime / animOutDuration;
        } else if (animTime < animOutDuration + keepDuration) {
            canvas.drawColor(color);
            return true;
        } else if (animTime < animOutDuration + keepDuration + animInDuration) {
            progress = 1f - 1f * (animTime - animOutDuration - keepDuration) / animInDuration;
        } else {
            return false;
        }
        Paint paint = getPaint();
        paint.setColor(color);
        Path path = mPath;
        if (path == null) {
            path = mPath = new Path();
        } else {
            path.reset();
        }
        Rect canvasRect = getCanvasRect();
        canvas.getClipBounds(canvasRect);
        int width = canvasRect.width();
        int height = canvasRect.height();
        //left
        path.lineTo(width * progress / 2, 0);
        path.lineTo(width * progress / 2, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        //right
        path.moveTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(width - width * progress / 2, height);
        path.lineTo(width  - width * progress / 2, 0);
        path.lineTo(width, 0);
        canvas.drawPath(path, paint);
        return true;
    }

    public void setAnimInDuration(long animInDuration) {
        this.animInDuration = animInDuration;
    }

    public void setAnimOutDuration(long animOutDuration) {
        this.animOutDuration = animOutDuration;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void setColor(int color) {
        // Stores the full ARGB value for the band modes and its colour bits alone for the fade
        // mode.
        this.rgb = 0xffffff & color;
        this.color = color;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setKeepDuration(long keepDuration) {
        this.keepDuration = keepDuration;
    }


}
