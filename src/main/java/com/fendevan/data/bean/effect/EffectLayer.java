/*
 * Describes one layer of an effect: its number, type, mirrored flag and version, an optional
 * EffectItem, an EffectParams block, a list of EffectAdjust entries, and a start and a length as
 * floats. Nested objects are written as Parcelables and the list as a typed list, so a whole
 * layer, together with its params and their lists, moves through one Parcel. The Parcel order is
 * the four ints, then effect, params, the adjust list, and finally start and length.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.EffectAdjust;

import java.util.ArrayList;

public class EffectLayer implements Parcelable {
    /**
     * May be null; when a present list is read back from a Parcel, it is a new ArrayList built
     * with EffectAdjust.CREATOR.
     */
    private ArrayList<EffectAdjust> effectAdjusts;
    /**
     * 图层序号
     */
    private int layerNum;
    /**
     * 图层类型
     */
    private int layerType;
    /**
     * 是否镜像
     */
    private int mirrored;
    /**
     * 版本号
     */
    private int version;
    /**
     * Null when the layer has no effect item; writeParcelable and readParcelable carry the null
     * through.
     */
    @Nullable
    private EffectItem effect;
    /**
     * Null in a layer built with the no-argument constructor until setParams is called or a value
     * is read from a Parcel.
     */
    private EffectParams params;
    /**
     * 图层起始位置
     */
    private float localStart;
    /**
     * 图层时长
     */
    private float length;

    public EffectLayer() {
    }

    public int getLayerNum() {
        return layerNum;
    }

    public void setLayerNum(int layerNum) {
        this.layerNum = layerNum;
    }

    public int getLayerType() {
        return layerType;
    }

    public void setLayerType(int layerType) {
        this.layerType = layerType;
    }

    public int getMirrored() {
        return mirrored;
    }

    public void setMirrored(int mirrored) {
        this.mirrored = mirrored;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Nullable
    public EffectItem getEffect() {
        return effect;
    }

    public void setEffect(EffectItem effect) {
        this.effect = effect;
    }

    public EffectParams getParams() {
        return params;
    }

    public void setParams(EffectParams params) {
        this.params = params;
    }

    public float getLocalStart() {
        return localStart;
    }

    public void setLocalStart(float localStart) {
        this.localStart = localStart;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    @Nullable
    public ArrayList<EffectAdjust> getEffectAdjusts() {
        return effectAdjusts;
    }

    @Nullable
    public void setEffectAdjusts(ArrayList<EffectAdjust> effectAdjusts) {
        this.effectAdjusts = effectAdjusts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.layerNum);
        dest.writeInt(this.layerType);
        dest.writeInt(this.mirrored);
        dest.writeInt(this.version);
        dest.writeParcelable(this.effect, flags);
        dest.writeParcelable(this.params, flags);
        dest.writeTypedList(this.effectAdjusts);
        dest.writeFloat(this.localStart);
        dest.writeFloat(this.length);
    }

    protected EffectLayer(Parcel in) {
        this.layerNum = in.readInt();
        this.layerType = in.readInt();
        this.mirrored = in.readInt();
        this.version = in.readInt();
        // Each nested type is rebuilt with its own class loader; a null written for effect or
        // params comes back as null.
        this.effect = in.readParcelable(EffectItem.class.getClassLoader());
        this.params = in.readParcelable(EffectParams.class.getClassLoader());
        this.effectAdjusts = in.createTypedArrayList(EffectAdjust.CREATOR);
        this.localStart = in.readFloat();
        this.length = in.readFloat();
    }

    public static final Parcelable.Creator<EffectLayer> CREATOR = new Parcelable.Creator<EffectLayer>() {
        @Override
        public EffectLayer createFromParcel(Parcel source) {
            return new EffectLayer(source);
        }

        @Override
        public EffectLayer[] newArray(int size) {
            return new EffectLayer[size];
        }
    };
}
