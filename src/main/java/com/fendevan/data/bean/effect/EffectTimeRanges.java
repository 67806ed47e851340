/*
 * Holds a start and a length as floats and copies them through a Parcel so the pair can be passed
 * between Android components. Both are 0 when the object is built with the no-argument
 * constructor.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

public class EffectTimeRanges implements Parcelable {
    private float start;
    private float length;

    public EffectTimeRanges() {

    }

    /**
     * Reads start, then length, the order writeToParcel writes them. Both are floats, so swapping
     * the order on one side gives no error, only exchanged values.
     */
    protected EffectTimeRanges(Parcel in) {
        start = in.readFloat();
        length = in.readFloat();
    }

    public static final Creator<EffectTimeRanges> CREATOR = new Creator<EffectTimeRanges>() {
        @Override
        public EffectTimeRanges createFromParcel(Parcel in) {
            return new EffectTimeRanges(in);
        }

        @Override
        public EffectTimeRanges[] newArray(int size) {
            return new EffectTimeRanges[size];
        }
    };

    public float getLength() {
        return length;
    }

    public float getStart() {
        return start;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public void setStart(float start) {
        this.start = start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(start);
        dest.writeFloat(length);
    }
}
