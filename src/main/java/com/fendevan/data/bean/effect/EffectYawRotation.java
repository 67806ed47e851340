/*
 * Holds two floats and an int type code and copies them through a Parcel in the order r, c, t.
 * getInterpolator turns t into a lookup on the shared EffectInterpolatorManager instance.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

import app.media2.EffectInterpolatorManager;

public class EffectYawRotation implements Parcelable {
    private float r;
    private float c;
    private int t;

    /**
     * This is the only constructor, so Java adds no no-argument one. Outside this package and
     * subclasses, instances come from CREATOR reading a Parcel.
     */
    protected EffectYawRotation(Parcel in) {
        r = in.readFloat();
        c = in.readFloat();
        t = in.readInt();
    }

    public static final Creator<EffectYawRotation> CREATOR = new Creator<EffectYawRotation>() {
        @Override
        public EffectYawRotation createFromParcel(Parcel in) {
            return new EffectYawRotation(in);
        }

        @Override
        public EffectYawRotation[] newArray(int size) {
            return new EffectYawRotation[size];
        }
    };

    public float getC() {
        return c;
    }

    /**
     * For example, t = 3 asks the manager for id 10003. Nothing is cached here, so each call goes
     * back to the manager.
     */
    public EffectInterpolator getInterpolator(){
        // interpolator ids are offset by 10000 from the stored type
        return EffectInterpolatorManager.getInstance().getInterpolator(t + 10000);
    }

    public float getR() {
        return r;
    }

    public int getT() {
        return t;
    }

    public void setC(float c) {
        this.c = c;
    }

    public void setR(float r) {
        this.r = r;
    }

    public void setT(int t) {
        this.t = t;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(r);
        dest.writeFloat(c);
        dest.writeInt(t);
    }
}
