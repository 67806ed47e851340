/*
 * Holds a float r, an int t and a float c; t selects an EffectInterpolator from
 * EffectInterpolatorManager. The three values travel through a Parcel in the order r, c, t.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

import app.media2.EffectInterpolatorManager;

public class EffectRollRotation implements Parcelable {
    private float r;
    private int t;
    private float c;

    public EffectRollRotation() {
    }

    public float getR() {
        return r;
    }

    public void setR(float r) {
        this.r = r;
    }

    public int getT() {
        return t;
    }

    /**
     * The key is t plus 10000, worked out on each call, so a t of 7 looks up 10007; the manager's
     * result is returned as is, including null if the manager returns null.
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
        dest.writeFloat(this.r);
        dest.writeFloat(this.c);
        dest.writeInt(this.t);
    }

    protected EffectRollRotation(Parcel in) {
        this.r = in.readFloat();
        this.c = in.readFloat();
        this.t = in.readInt();
    }

    /**
     * Parcel uses this CREATOR to rebuild a rotation, including the entries inside the
     * rollRotations list of EffectParams.
     */
    public static final Parcelable.Creator<EffectRollRotation> CREATOR = new Parcelable.Creator<EffectRollRotation>() {
        @Override
        public EffectRollRotation createFromParcel(Parcel source) {
            return new EffectRollRotation(source);
        }

        @Override
        public EffectRollRotation[] newArray(int size) {
            return new EffectRollRotation[size];
        }
    };
}
