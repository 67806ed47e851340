package com.fendevan.core.videocanvas;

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
 * 视觉效果基类
 */
public abstract class VideoDrawable extends EditorComponent implements Serializable {
    private long mStartTimeUs = 0;
    /**
     * With the default start of 0, the end is Long.MAX_VALUE, so the drawable covers every time.
     */
    private long mDurationUs = Long.MAX_VALUE;

    protected int blend;

    protected ArrayList<Keyframe> keyframeArray;

    /**
     * Any negative value means time-based drawing. A value of 0 or more binds the drawable to that
     * slice, and time is then ignored.
     */
    protected int mDalnoRelId = -1;

    protected float mOpacity = 1.0f;

    public boolean onDraw(Canvas canvas, long timeUs) {
        return false;
    }

    public boolean onDraw(Canvas canvas, int sliceId) {
        return false;
    }

    /**
     * Uses the same sign test as draw to pick the slice overload or the time overload.
     */
    protected boolean dispatchDraw(Canvas canvas, long timeUs, int sliceId) {
        if (mDalnoRelId >= 0) {
            return onDraw(canvas, sliceId);
        } else {
            return onDraw(canvas, timeUs);
        }
    }

    /**
     * 绘制
     *
     * @param canvas   画布
     * @param timeUs   当前绘制的时间
     * @param sliceId  画布区间 id
     * @return true 绘制成功 & false 失败
     */
    public boolean draw(Canvas canvas, long timeUs, int sliceId) {
        if (mDalnoRelId >= 0) {
            if (mDalnoRelId != sliceId) {
                return false;
            }
        } else {
            // The time range check is skipped only when both start and time are 0.
            if (getStartTimeUs() != 0 || timeUs != 0) {
                // Both ends are inclusive: start 1000 and duration 500 draw for timeUs 1000
                // through 1500.
                if (getStartTimeUs() > timeUs || getEndTimeUs() < timeUs) {
                    return false;
                }
            }
        }
        // Takes the canvas clip size when no container size is set yet, so measuring has real
        // dimensions.
        if (getContainerWidth() <= 0 || getContainerHeight() <= 0) {
            setContainerSize(canvas.getClipBounds().width(), canvas.getClipBounds().height());
        }
        return dispatchDraw(canvas, timeUs, sliceId);
    }

    public void recycle() {
    }

    /**
     * Overrides must call super so mOpacity stays current.
     */
    @CallSuper
    public void setOpacity(float opacity) {
        mOpacity = opacity;
    }

    public float getOpacity() {
        return mOpacity;
    }

    public int getDalnoRelId() {
        return mDalnoRelId;
    }

    public void setDalnoRelId(int dalnoRelId) {
        this.mDalnoRelId = dalnoRelId;
    }

    public void setStartTimeUs(long startTimeUs) {
        this.mStartTimeUs = startTimeUs;
    }

    public void setDurationUs(long durationUs) {
        this.mDurationUs = durationUs;
    }

    @Override
    public long getEndTimeUs() {
        return getStartTimeUs() + getDurationUs();
    }

    /**
     * Start stays fixed and the duration is derived: start 2000 and end 5000 give duration 3000.
     * An end before the start gives a negative duration.
     */
    public void setEndTimeUs(long endTimeUs) {
        setDurationUs(endTimeUs - mStartTimeUs);
    }

    @Override
    protected void computeSize() {

    }

    /**
     * Null is accepted here; getKeyframes swaps it for an empty list on the next read.
     */
    @Override
    public void setKeyframes(@Nullable ArrayList<Keyframe> keyframeArray) {
        this.keyframeArray = keyframeArray;
        notifyKeyframesChanged();
    }

    @NonNull
    @Override
    public Keyframe createKeyframe(long relTimeUs) {
        // The base ignores relTimeUs and returns a blank keyframe.
        return new Keyframe();
    }

    /**
     * No-op here; UndoableVideoDrawable keeps a real undo stack.
     */
    @Override
    public void saveState() {
    }

    @Override
    public void restoreState() {
    }

    @Override
    public void updateByKeyframe(@NonNull Keyframe keyframe) {

    }

    @Override
    public final long getStartTimeUs() {
        return mStartTimeUs;
    }

    @Override
    public long getDurationUs() {
        return mDurationUs;
    }

    @NonNull
    @Override
    public EditorItemType getEditorItemType() {
        return EditorItemType.VIDEO_DRAWABLE;
    }

    @NonNull
    @Override
    public EditorComponent duplicate() {
        return this;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void setLocked(boolean locked) {

    }

    @Override
    public float getComponentScale() {
        return 1.f;
    }

    @Override
    public void setComponentScale(float scale) {

    }

    @Override
    public float getComponentNormalizedCenterX() {
        return 0;
    }

    @Override
    public float getComponentNormalizedCenterY() {
        return 0;
    }

    @Override
    public void updateComponentNormalizedCenter(float centerX, float centerY) {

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
        return 0.f;
    }

    @Override
    public void setComponentRotateDegree(float degree) {

    }

    @NonNull
    @Override
    public ArrayList<Keyframe> getKeyframes() {
        // Created on demand so callers never receive null.
        if (keyframeArray == null) {
            keyframeArray = new ArrayList<>();
        }
        return keyframeArray;
    }

    @Override
    public float getComponentOpacity() {
        return 0;
    }

    @Override
    public void setComponentOpacity(float opacity) {

    }

    @Override
    public boolean isComponentFillingHighlight() {
        return false;
    }

    @NonNull
    @Override
    public String getUUID() {
        return "";
    }

    public int getBlend() {
        return this.blend;
    }

    public void setBlend(int blend) {
        this.blend = blend;
    }


    @Override
    public String toString() {
        return getClass().getSimpleName() + "\n[" + mStartTimeUs + ", " + mDurationUs + "]";
    }
}
