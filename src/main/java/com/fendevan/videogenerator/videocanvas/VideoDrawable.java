/*
 * Supplies timing, slice binding and mostly no-op editor-component behaviour for things drawn on
 * the video canvas. Callers invoke draw, which rejects calls for another slice or for times
 * outside the start-to-end window. It then sizes the container from the canvas clip if needed and
 * hands off to dispatchDraw, which picks one of two onDraw overloads. Subclasses override the int
 * overload when they are bound to a slice and the long overload otherwise. Start time and duration
 * are the shared state behind both the window check and getEndTimeUs, which saturates instead of
 * overflowing.
 */
package com.fendevan.videogenerator.videocanvas;

import android.graphics.Canvas;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.EditorComponent;
import com.fendevan.data.bean.EditorItemType;
import com.fendevan.data.bean.Keyframe;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base for drawables placed on the video canvas. A drawable either follows one slice
 * (mDalnoRelId >= 0) or follows a time window from start to start + duration.
 */
public abstract class VideoDrawable extends EditorComponent implements Serializable {

    private long mStartTimeUs = 0;
    /**
     * The default of Long.MAX_VALUE leaves the window open-ended, and getEndTimeUs clamps the sum
     * so the end never wraps negative.
     */
    private long mDurationUs = Long.MAX_VALUE;
    /**
     * A value of zero or more binds the drawable to that slice id and skips the time window. The
     * default -1 makes it time-based.
     */
    protected int mDalnoRelId = -1;
    protected float mOpacity = 1f;

    protected byte blend;
    protected ArrayList<Keyframe> keyframeArray;
    /**
     * Kept only for the EditorComponent keyframe contract; this class stores and returns it and
     * never reads it itself.
     */
    private int validKeyPosition = 0;

    /**
     * Returns false without drawing when the call is for another slice or falls outside the
     * window. Otherwise it returns whatever the chosen onDraw reports.
     */
    public boolean draw(Canvas canvas, long timeUs, int sliceId) {
        if (mDalnoRelId >= 0 && mDalnoRelId != sliceId) {
            return false;
        }

        // When start and time are both zero the window test is skipped, so time zero is drawn.
        // Otherwise both bounds are inclusive: with start 1,000,000 and duration 500,000, times
        // 1,000,000 through 1,500,000 draw.
        if (mDalnoRelId < 0 && (getStartTimeUs() != 0 || timeUs != 0)) {
            if (getStartTimeUs() > timeUs || getEndTimeUs() < timeUs) {
                return false;
            }
        }

        // Takes the canvas clip size only while no positive container size is set, so a size set
        // earlier is kept.
        if (getContainerWidth() <= 0 || getContainerHeight() <= 0) {
            setContainerSize(canvas.getClipBounds().width(),
                canvas.getClipBounds().height());
        }

        return dispatchDraw(canvas, timeUs, sliceId);
    }

    /**
     * A slice-bound drawable gets the slice id through the int overload, and every other drawable
     * gets the frame time through the long overload.
     */
    protected boolean dispatchDraw(Canvas canvas, long timeUs, int sliceId) {
        if (mDalnoRelId >= 0) {
            return onDraw(canvas, sliceId);
        }
        return onDraw(canvas, timeUs);
    }

    /**
     * Draws nothing and returns false; time-based subclasses override this.
     */
    public boolean onDraw(Canvas canvas, long currentTime) {
        return false;
    }

    /**
     * Draws nothing and returns false; the int argument receives the slice id from dispatchDraw.
     */
    public boolean onDraw(Canvas canvas, int timeLine) {
        return false;
    }

    public void recycle() {
    }

    @Override
    public final long getStartTimeUs() {
        return mStartTimeUs;
    }

    public void setStartTimeUs(long startTimeUs) {
        mStartTimeUs = startTimeUs;
    }

    /**
     * Stores the span from the current start, so set the start first; a later setStartTimeUs moves
     * the end and keeps the duration.
     */
    public void setEndTimeUs(long endTimeUs) {
        setDurationUs(endTimeUs - mStartTimeUs);
    }

    @Override
    public final long getDurationUs() {
        return mDurationUs;
    }

    public void setDurationUs(long durationUs) {
        mDurationUs = durationUs;
    }

    @Override
    public long getEndTimeUs() {
        // Guards the addition: with start 10 and the default duration, start exceeds MAX minus
        // duration (0), so MAX is returned instead of a wrapped negative sum.
        if (mDurationUs > 0 && mStartTimeUs > Long.MAX_VALUE - mDurationUs) {
            return Long.MAX_VALUE;
        }
        return mStartTimeUs + mDurationUs;
    }

    public int getDalnoRelId() {
        return mDalnoRelId;
    }

    public void setDalnoRelId(int dalnoRelId) {
        mDalnoRelId = dalnoRelId;
    }

    public float getOpacity() {
        return mOpacity;
    }

    /**
     * Overrides must call through so that getOpacity keeps reporting the stored value.
     */
    @CallSuper
    public void setOpacity(float opacity) {
        mOpacity = opacity;
    }


    public void setBlend(byte blend) {
        this.blend = blend;
    }

    public byte getBlend() {
        return blend;
    }

    @NonNull
    @Override
    public EditorItemType getEditorItemType() {
        return EditorItemType.VIDEO_DRAWABLE;
    }

    @NonNull
    @Override
    public Keyframe createKeyframe(long globalTimeUs) {
        return new Keyframe();
    }

    @Override
    public void updateByKeyframe(@NonNull Keyframe keyframe) {
        // NO-OP
    }

    @NonNull
    @Override
    public ArrayList<Keyframe> getKeyframes() {
        // Created lazily so callers always receive a non-null list they can add to, even after
        // setKeyframes(null).
        if (keyframeArray == null) {
            keyframeArray = new ArrayList<>();
        }
        return keyframeArray;
    }

    @Override
    public void setKeyframes(@Nullable ArrayList<Keyframe> keyframes) {
        // Stores the caller's list itself rather than a copy; null is accepted and becomes a fresh
        // empty list on the next getKeyframes.
        keyframeArray = keyframes;
        notifyKeyframesChanged();
    }

    /**
     * The component geometry getters report a fixed full-size, unrotated, unscaled layout, and the
     * matching setters ignore their input.
     */
    @Override
    public float getComponentNormalizedCenterX() {
        return 0;
    }

    @Override
    public float getComponentNormalizedCenterY() {
        return 0;
    }

    @Override
    public float getComponentNormalizedWidth() {
        return 1;
    }

    @Override
    public float getComponentNormalizedHeight() {
        return 1;
    }

    @Override
    public float getComponentRotateDegree() {
        return 0;
    }

    @Override
    public void setComponentRotateDegree(float rotateDegree) {
        // NO-OP
    }

    @Override
    public float getComponentOpacity() {
        return 0;
    }

    @Override
    public void setComponentOpacity(float opacity) {
        // NO-OP
    }

    @Override
    public float getComponentScale() {
        return 1;
    }

    @Override
    public void setComponentScale(float scale) {
        // NO-OP
    }

    @Override
    public boolean isComponentFillingHighlight() {
        return false;
    }

    @Override
    public void updateComponentNormalizedCenter(float x, float y) {
        // NO-OP
    }

    @NonNull
    @Override
    public String getUUID() {
        return "";
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void setLocked(boolean value) {
        // NO-OP
    }

    @Override
    public void saveState() {
        // NO-OP
    }

    @Override
    public void restoreState() {
        // NO-OP
    }

    @NonNull
    @Override
    public EditorComponent duplicate() {
        // Returns this same instance, not a copy; StickerVideoDrawable overrides it to clone.
        return this;
    }

    @Override
    public int getValidKeyPosition() {
        return validKeyPosition;
    }

    @Override
    public void setValidKeyPosition(int validKeyPosition) {
        this.validKeyPosition = validKeyPosition;
    }

    @Override
    protected void computeSize() {
        // NO-OP
    }

    @Override
    public String toString() {
        // A default instance prints its simple class name, a newline, then [0,
        // 9223372036854775807].
        return getClass().getSimpleName()
            + '\n'
            + '['
            + mStartTimeUs
            + ','
            + ' '
            + mDurationUs
            + ']';
    }
}
