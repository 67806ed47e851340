/*
 * Describes one entry with x, y and c floats and an optional EffectPointInterpolator. It can
 * resolve an EffectInterpolator from the shared EffectInterpolatorManager. It round-trips through
 * Parcels, with t written as a nested Parcelable after the three floats.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

import app.media2.EffectInterpolatorManager;

public class EffectCenter implements Parcelable {
    private float x;
    private float y;
    private float c;
    private EffectPointInterpolator t;

    public EffectCenter() {
    }

    public EffectPointInterpolator getT() {
        return t;
    }

    /**
     * Returns null when t is unset and skips the manager in that case; otherwise it looks up
     * t.getX() plus 10000, so an x of 2 looks up 10002.
     */
    public EffectInterpolator getInterpolator() {
        return t == null ? null : EffectInterpolatorManager.getInstance().getInterpolator(t.getX() + 10000);
    }

    public void setT(EffectPointInterpolator t) {
        this.t = t;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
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
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
        dest.writeFloat(this.c);
        dest.writeParcelable(this.t, flags);
    }

    /**
     * Reads in the same order as writeToParcel; the class loader it is given lets readParcelable
     * find the EffectPointInterpolator type.
     */
    protected EffectCenter(Parcel in) {
        this.x = in.readFloat();
        this.y = in.readFloat();
        this.c = in.readFloat();
        this.t = in.readParcelable(EffectPointInterpolator.class.getClassLoader());
    }

    public static final Parcelable.Creator<EffectCenter> CREATOR = new Parcelable.Creator<EffectCenter>() {
        @Override
        public EffectCenter createFromParcel(Parcel source) {
            return new EffectCenter(source);
        }

        @Override
        public EffectCenter[] newArray(int size) {
            return new EffectCenter[size];
        }
    };
}
