/*
 * Holds a float p, an int t and a float c, and looks up an EffectInterpolator for t through
 * EffectInterpolatorManager. The three values go through a Parcel in the order p, c, t.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

import app.media2.EffectInterpolatorManager;

public class EffectPitchRotation implements Parcelable {
    private float p;
    private int t;
    private float c;

    public EffectPitchRotation() {
    }

    public float getP() {
        return p;
    }

    public void setP(float p) {
        this.p = p;
    }

    public int getT() {
        return t;
    }

    /**
     * Adds 10000 to t to form the manager key on every call; a t of 1 asks for 10001.
     */
    public EffectInterpolator getInterpolator() {
        return EffectInterpolatorManager.getInstance().getInterpolator(t + 10000);
    }

    public void setT(int t) {
        this.t = t;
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
        dest.writeFloat(this.p);
        dest.writeFloat(this.c);
        dest.writeInt(this.t);
    }

    protected EffectPitchRotation(Parcel in) {
        this.p = in.readFloat();
        this.c = in.readFloat();
        this.t = in.readInt();
    }

    public static final Parcelable.Creator<EffectPitchRotation> CREATOR = new Parcelable.Creator<EffectPitchRotation>() {
        @Override
        public EffectPitchRotation createFromParcel(Parcel source) {
            return new EffectPitchRotation(source);
        }

        @Override
        public EffectPitchRotation[] newArray(int size) {
            return new EffectPitchRotation[size];
        }
    };
}
