/*
 * Holds two floats and an int type code and copies them field by field through a Parcel, so the
 * object can be passed between Android components. Reading and writing both use the order s, c, t,
 * and getInterpolator turns t into a lookup on the shared EffectInterpolatorManager instance.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

import app.media2.EffectInterpolatorManager;

public class EffectScale implements Parcelable {
    private float s;
    private float c;
    private int t;

    /**
     * Reads in the same order writeToParcel writes. Both floats are read the same way, so
     * reordering only one side gives no error, just swapped values.
     */
    protected EffectScale(Parcel in) {
        s = in.readFloat();
        c = in.readFloat();
        t = in.readInt();
    }

    public EffectScale() {

    }

    public static final Creator<EffectScale> CREATOR = new Creator<EffectScale>() {
        @Override
        public EffectScale createFromParcel(Parcel in) {
            return new EffectScale(in);
        }

        @Override
        public EffectScale[] newArray(int size) {
            return new EffectScale[size];
        }
    };

    public float getC() {
        return c;
    }

    /**
     * For example, t = 3 asks the manager for id 10003. This object keeps no reference to the
     * result, so each call goes back to the manager.
     */
    public EffectInterpolator getInterpolator(){
        // interpolator ids are offset by 10000 from the stored type
        return EffectInterpolatorManager.getInstance().getInterpolator(t + 10000);
    }

    public float getS() {
        return s;
    }

    public int getT() {
        return t;
    }

    public void setC(float c) {
        this.c = c;
    }

    public void setS(float s) {
        this.s = s;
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
        dest.writeFloat(s);
        dest.writeFloat(c);
        dest.writeInt(t);
    }
}
