/*
 * Names an effect and carries a float param, two other string fields, a mode and a version. All of
 * them are plain values, written to and read from a Parcel in declaration order.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

public class EffectItem implements Parcelable {

    /**
     * Any of the three strings may be null; writeString and readString keep null distinct from an
     * empty string.
     */
    private String name;
    private float param;
    private String particleLab;
    private String colorLab;
    private int mode;
    private int version;

    public EffectItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getParam() {
        return param;
    }

    public void setParam(float param) {
        this.param = param;
    }

    public String getParticleLab() {
        return particleLab;
    }

    public void setParticleLab(String particleLab) {
        this.particleLab = particleLab;
    }

    public String getColorLab() {
        return colorLab;
    }

    public void setColorLab(String colorLab) {
        this.colorLab = colorLab;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeFloat(this.param);
        dest.writeString(this.particleLab);
        dest.writeString(this.colorLab);
        dest.writeInt(this.mode);
        dest.writeInt(this.version);
    }

    /**
     * CREATOR calls this constructor; it mirrors writeToParcel field by field.
     */
    protected EffectItem(Parcel in) {
        this.name = in.readString();
        this.param = in.readFloat();
        this.particleLab = in.readString();
        this.colorLab = in.readString();
        this.mode = in.readInt();
        this.version = in.readInt();
    }

    public static final Parcelable.Creator<EffectItem> CREATOR = new Parcelable.Creator<EffectItem>() {
        @Override
        public EffectItem createFromParcel(Parcel source) {
            return new EffectItem(source);
        }

        @Override
        public EffectItem[] newArray(int size) {
            return new EffectItem[size];
        }
    };
}
