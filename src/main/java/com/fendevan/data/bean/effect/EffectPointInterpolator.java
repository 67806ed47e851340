/*
 * Carries one int, x, through an Android Parcel: writeToParcel writes it, and CREATOR rebuilds the
 * object through the Parcel constructor, which reads it back.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The interpolator of a point value: x is the id of its curve (EffectCenter looks up x + 10000).
 */
public class EffectPointInterpolator implements Parcelable {
    /**
     * Zero for an object made with the no-argument constructor until setX sets it.
     */
    private int x;

    public EffectPointInterpolator() {
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.x);
    }

    /**
     * Reads the single int from the same place writeToParcel wrote it, so both must change
     * together.
     */
    protected EffectPointInterpolator(Parcel in) {
        this.x = in.readInt();
    }

    public static final Parcelable.Creator<EffectPointInterpolator> CREATOR = new Parcelable.Creator<EffectPointInterpolator>() {
        @Override
        public EffectPointInterpolator createFromParcel(Parcel source) {
            return new EffectPointInterpolator(source);
        }

        @Override
        public EffectPointInterpolator[] newArray(int size) {
            return new EffectPointInterpolator[size];
        }
    };
}
