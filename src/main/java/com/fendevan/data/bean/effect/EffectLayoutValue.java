/*
 * Holds floats e and c and an int t; t is used to look up an EffectInterpolator through
 * EffectInterpolatorManager. The Parcel layout is e, c, then t.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

import app.media2.EffectInterpolatorManager;

public class EffectLayoutValue implements Parcelable {
    private float e;
    private int t;
    private float c;

    public EffectLayoutValue() {
    }

    public float getE() {
        return e;
    }

    public void setE(float e) {
        this.e = e;
    }


    public int getT() {
        return t;
    }

    /**
     * Looks up the key t plus 10000 on each call; a t of 5 gives 10005, and the default t of 0
     * gives 10000.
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
        dest.writeFloat(this.e);
        dest.writeFloat(this.c);
        dest.writeInt(this.t);
    }

    protected EffectLayoutValue(Parcel in) {
        this.e = in.readFloat();
        this.c = in.readFloat();
        this.t = in.readInt();
    }

    public static final Parcelable.Creator<EffectLayoutValue> CREATOR = new Parcelable.Creator<EffectLayoutValue>() {
        @Override
        public EffectLayoutValue createFromParcel(Parcel source) {
            return new EffectLayoutValue(source);
        }

        @Override
        public EffectLayoutValue[] newArray(int size) {
            return new EffectLayoutValue[size];
        }
    };
}
