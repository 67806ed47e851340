/*
 * Holds a colour value stored as a long, a float c and an int t, and resolves an
 * EffectInterpolator for t through EffectInterpolatorManager. Its Parcel layout is colour, c, t,
 * which differs from the order the fields are declared in.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

import app.media2.EffectInterpolatorManager;

public class EffectCoverColor implements Parcelable {
    private int t;
    private long intCoverColor;
    private float c;

    public EffectCoverColor() {
    }

    /**
     * Always queries the manager, even when t is left at its default 0, using the key t plus
     * 10000; a t of 0 asks for 10000.
     */
    public EffectInterpolator getInterpolator() {
        return EffectInterpolatorManager.getInstance().getInterpolator(t + 10000);
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public long getIntCoverColor() {
        return intCoverColor;
    }

    public void setIntCoverColor(long intCoverColor) {
        this.intCoverColor = intCoverColor;
    }

    public float getC() {
        return c;
    }

    public void setC(float c) {
        this.c = c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.intCoverColor);
        dest.writeFloat(this.c);
        dest.writeInt(this.t);
    }

    protected EffectCoverColor(Parcel in) {
        this.intCoverColor = in.readLong();
        this.c = in.readFloat();
        this.t = in.readInt();
    }

    public static final Parcelable.Creator<EffectCoverColor> CREATOR = new Parcelable.Creator<EffectCoverColor>() {
        @Override
        public EffectCoverColor createFromParcel(Parcel source) {
            return new EffectCoverColor(source);
        }

        @Override
        public EffectCoverColor[] newArray(int size) {
            return new EffectCoverColor[size];
        }
    };
}
