/*
 * Holds the description of one effect and moves it across Android Parcels. Besides plain values
 * such as a key, a version, a price and three lengths each for normal and for looped use, it
 * carries layers, optional time ranges, optional adjust parameters, optional localized data and a
 * list of further EffectInfo objects, so one instance can form a tree. writeToParcel and the
 * Parcel constructor handle the same fields in the same order, and CREATOR is the entry point
 * Android uses to rebuild an instance.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.effect.EffectLayer;
import com.fendevan.data.bean.effect.EffectTimeRanges;

import java.util.ArrayList;
import java.util.List;

public class EffectInfo implements Parcelable {

    /**
     * Named codes for combineType; setCombineType stores any int without checking it against them.
     */
    public static int COMBINE_TYPE_SINGLE = 0;
    public static int COMBINE_TYPE_LINEAR = 1;
    public static int COMBINE_TYPE_PARALLEL = 2;

    /**
     * First in the parcel layout; a null list is written as a marker and comes back as null.
     */
    private ArrayList<EffectLayer> layers;
    private String uniqueKey;
    private float defaultLength;
    private float maxLength;
    private float minLength;
    private int version;
    private float loopDefaultLength;
    private float loopMaxLength;
    private float loopMinLength;
    private int combineType;

    /**
     * Null is allowed here and in the three fields below; writeTypedList and createTypedArrayList
     * carry null through as null, while an empty list comes back as an empty list.
     */
    @Nullable
    private List<EffectTimeRanges> timeRanges;
    @Nullable
    private List<EffectInfo> combineEffectInfos;
    @Nullable
    private List<EffectAdjustParam> effectAdjustParams;
    @Nullable
    private LocalizableBean localizable;
    private double price;

    @Nullable
    public List<EffectAdjustParam> getEffectAdjustParams() {
        return effectAdjustParams;
    }

    public void setEffectAdjustParams(@Nullable List<EffectAdjustParam> effectAdjustParams) {
        this.effectAdjustParams = effectAdjustParams;
    }

    @Nullable
    public LocalizableBean getLocalizable() {
        return localizable;
    }

    public void setLocalizable(@Nullable LocalizableBean localizable) {
        this.localizable = localizable;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Nullable
    public List<EffectInfo> getCombineEffectInfos() {
        return combineEffectInfos;
    }

    public int getCombineType() {
        return combineType;
    }

    public float getDefaultLength() {
        return defaultLength;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object; the other
     * list getters behave the same way.
     */
    public ArrayList<EffectLayer> getLayers() {
        return layers;
    }

    public float getLoopDefaultLength() {
        return loopDefaultLength;
    }

    public float getLoopMaxLength() {
        return loopMaxLength;
    }

    public float getLoopMinLength() {
        return loopMinLength;
    }

    public float getMaxLength() {
        return maxLength;
    }

    public float getMinLength() {
        return minLength;
    }

    @Nullable
    public List<EffectTimeRanges> getTimeRanges() {
        return timeRanges;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public int getVersion() {
        return version;
    }

    public void setCombineEffectInfos(List<EffectInfo> combineEffectInfos) {
        this.combineEffectInfos = combineEffectInfos;
    }

    public void setCombineType(int combineType) {
        this.combineType = combineType;
    }

    public void setDefaultLength(float defaultLength) {
        this.defaultLength = defaultLength;
    }

    public void setLayers(ArrayList<EffectLayer> layers) {
        this.layers = layers;
    }

    public void setLoopDefaultLength(float loopDefaultLength) {
        this.loopDefaultLength = loopDefaultLength;
    }

    public void setLoopMaxLength(float loopMaxLength) {
        this.loopMaxLength = loopMaxLength;
    }

    public void setLoopMinLength(float loopMinLength) {
        this.loopMinLength = loopMinLength;
    }

    public void setMaxLength(float maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinLength(float minLength) {
        this.minLength = minLength;
    }

    public void setTimeRanges(List<EffectTimeRanges> timeRanges) {
        this.timeRanges = timeRanges;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Returning 0 declares that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in EffectInfo(Parcel) exactly; Parcel
        // keeps no field names, so moving or dropping one write shifts every later read onto the
        // wrong bytes.
        dest.writeTypedList(this.layers);
        dest.writeString(this.uniqueKey);
        dest.writeFloat(this.defaultLength);
        dest.writeFloat(this.maxLength);
        dest.writeFloat(this.minLength);
        dest.writeInt(this.version);
        dest.writeFloat(this.loopDefaultLength);
        dest.writeFloat(this.loopMaxLength);
        dest.writeFloat(this.loopMinLength);
        dest.writeInt(this.combineType);
        dest.writeTypedList(this.timeRanges);
        dest.writeTypedList(this.combineEffectInfos);
        dest.writeTypedList(this.effectAdjustParams);
        // Writes the class name ahead of the object, or a null marker, which is why the reader
        // needs a class loader.
        dest.writeParcelable(this.localizable, flags);
        dest.writeDouble(this.price);
    }

    public EffectInfo() {
    }

    /**
     * Called from CREATOR; reads back in the order writeToParcel wrote.
     */
    protected EffectInfo(Parcel in) {
        this.layers = in.createTypedArrayList(EffectLayer.CREATOR);
        this.uniqueKey = in.readString();
        this.defaultLength = in.readFloat();
        this.maxLength = in.readFloat();
        this.minLength = in.readFloat();
        this.version = in.readInt();
        this.loopDefaultLength = in.readFloat();
        this.loopMaxLength = in.readFloat();
        this.loopMinLength = in.readFloat();
        this.combineType = in.readInt();
        this.timeRanges = in.createTypedArrayList(EffectTimeRanges.CREATOR);
        // Reuses this class's own CREATOR, so nested entries are rebuilt by this same constructor.
        this.combineEffectInfos = in.createTypedArrayList(EffectInfo.CREATOR);
        this.effectAdjustParams = in.createTypedArrayList(EffectAdjustParam.CREATOR);
        this.localizable = in.readParcelable(LocalizableBean.class.getClassLoader());
        this.price = in.readDouble();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<EffectInfo> CREATOR = new Creator<EffectInfo>() {
        @Override
        public EffectInfo createFromParcel(Parcel source) {
            return new EffectInfo(source);
        }

        @Override
        public EffectInfo[] newArray(int size) {
            return new EffectInfo[size];
        }
    };
}
