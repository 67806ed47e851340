/*
 * Places an EffectInfo on a timeline with a start, a length and a loop length kept as float
 * seconds. It reports the start, end and duration in microseconds for the Draggable contract by
 * multiplying by 1,000,000 and truncating. The parcel code writes and reads the four fields in the
 * same order.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendevan.data.project.ProjectData;

public class EffectSlice implements Parcelable, Draggable {

    @ProjectData(extra = true)
    private EffectInfo effectInfo;
    @ProjectData
    private float localStart;
    @ProjectData
    private float length;
    @ProjectData
    private float loopLength;

    public EffectSlice(EffectInfo effectInfo, float localStart, float length, float loopLength) {
        this.effectInfo = effectInfo;
        this.localStart = localStart;
        this.length = length;
        this.loopLength = loopLength;
    }

    public EffectSlice() {
    }

    /**
     * Shallow: the new slice shares this slice's EffectInfo instance, so editing that info through
     * either slice affects both.
     */
    public EffectSlice copy(){
        return new EffectSlice(effectInfo,localStart, length, loopLength);
    }

    /**
     * Length 2.25 gives 2,250,000; the cast truncates toward zero, so any fraction of a
     * microsecond is dropped.
     */
    @Override
    public long getDurationUs() {
        return (long)(length * 1_000_000f);
    }

    public EffectInfo getEffectInfo() {
        return effectInfo;
    }

    /**
     * Adds in seconds before converting, so localStart 1.5 and length 2.25 give an end of
     * 3,750,000; because each value is truncated on its own, end minus start can differ from
     * getDurationUs by one microsecond.
     */
    @Override
    public long getEndTimeUs() {
        return (long)((localStart + length) * 1_000_000f);
    }

    public float getLength() {
        return length;
    }

    public float getLocalStart() {
        return localStart;
    }

    public float getLoopLength() {
        return loopLength;
    }

    @Override
    public long getStartTimeUs() {
        return (long)(localStart * 1_000_000f);
    }

    public void setEffectInfo(EffectInfo effectInfo) {
        this.effectInfo = effectInfo;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public void setLocalStart(float localStart) {
        this.localStart = localStart;
    }

    public void setLoopLength(float loopLength) {
        this.loopLength = loopLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match EffectSlice(Parcel): the info first, then the three floats.
        dest.writeParcelable(this.effectInfo, flags);
        dest.writeFloat(this.localStart);
        dest.writeFloat(this.length);
        dest.writeFloat(this.loopLength);
    }

    protected EffectSlice(Parcel in) {
        this.effectInfo = in.readParcelable(EffectInfo.class.getClassLoader());
        this.localStart = in.readFloat();
        this.length = in.readFloat();
        this.loopLength = in.readFloat();
    }

    public static final Creator<EffectSlice> CREATOR = new Creator<EffectSlice>() {
        @Override
        public EffectSlice createFromParcel(Parcel source) {
            return new EffectSlice(source);
        }

        @Override
        public EffectSlice[] newArray(int size) {
            return new EffectSlice[size];
        }
    };
}
