/*
 * Holds two floats and an int type code and copies them field by field through a Parcel, so the
 * object can be passed between Android components. Reading and writing both use the order e, c, t,
 * and getInterpolator turns t into a lookup on the shared EffectInterpolatorManager instance.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

import app.media2.EffectInterpolatorManager;

public class EffectValue implements Parcelable {
    private float e;
    private float c;
    private int t;

    /**
     * Reads in the same order writeToParcel writes. Both floats are read the same way, so
     * reordering only one side gives no error, just swapped values.
     */
    protected EffectValue(Parcel in) {
        e = in.readFloat();
        c = in.readFloat();
        t = in.readInt();
    }

    public EffectValue() {

    }

    public static final Creator<EffectValue> CREATOR = new Creator<EffectValue>() {
        @Override
        public EffectValue createFromParcel(Parcel in) {
            return new EffectValue(in);
        }

        @Override
        public EffectValue[] newArray(int size) {
            return new EffectValue[size];
        }
    };

    public float getC() {
        return c;
    }

    public float getE() {
        return e;
    }

    /**
     * For example, t = 3 asks the manager for id 10003. This object keeps no reference to the
     * result, so each call goes back to the manager.
     */
    public EffectInterpolator getInterpolator(){
        // interpolator ids are offset by 10000 from the stored type
        return EffectInterpolatorManager.getInstance().getInterpolator(t + 10000);
    }

    public int getT() {
        return t;
    }

    public void setC(float c) {
        this.c = c;
    }

    public void setE(float e) {
        this.e = e;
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
        dest.writeFloat(e);
        dest.writeFloat(c);
        dest.writeInt(t);
    }
}
