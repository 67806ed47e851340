/*
 * Holds one catalog entry for an effect: a key, default, max and min lengths for normal and for
 * looped use, a combine type, optional time ranges, localized data, a price, and a preview with
 * its frame duration. Unlike EffectInfo, it has no layers or nested effects. writeToParcel and the
 * Parcel constructor handle all thirteen fields in one shared order, and CREATOR rebuilds
 * instances from that layout.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendevan.data.bean.effect.EffectTimeRanges;

import java.util.List;

public class FxItem implements Parcelable {

    private String uniqueKey;
    private float defaultLength;
    private float maxLength;
    private float minLength;
    private String preview;
    /**
     * Kept as a double and parcelled with writeDouble, unlike the float lengths around it.
     */
    private double previewFrameDuration;
    /**
     * May be null across the parcel: writeParcelable writes a null marker and readParcelable
     * returns null for it.
     */
    private LocalizableBean localizable;
    private double price;
    private float loopDefaultLength;
    private float loopMaxLength;
    private float loopMinLength;
    private int combineType;
    /**
     * A null list survives parcelling as null, and an empty one as an empty list.
     */
    private List<EffectTimeRanges> timeRanges;

    public int getCombineType() {
        return combineType;
    }

    public float getDefaultLength() {
        return defaultLength;
    }

    public LocalizableBean getLocalizable() {
        return localizable;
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

    public String getPreview() {
        return preview;
    }

    public double getPreviewFrameDuration() {
        return previewFrameDuration;
    }

    /**
     * Returns the stored list itself, so edits made through it change this item.
     */
    public List<EffectTimeRanges> getTimeRanges() {
        return timeRanges;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setCombineType(int combineType) {
        this.combineType = combineType;
    }

    public void setDefaultLength(float defaultLength) {
        this.defaultLength = defaultLength;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setLocalizable(LocalizableBean localizable) {
        this.localizable = localizable;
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

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setPreviewFrameDuration(double previewFrameDuration) {
        this.previewFrameDuration = previewFrameDuration;
    }

    public void setTimeRanges(List<EffectTimeRanges> timeRanges) {
        this.timeRanges = timeRanges;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match FxItem(Parcel) field by field; adding a field to only one of the
     * two shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uniqueKey);
        dest.writeFloat(this.defaultLength);
        dest.writeFloat(this.maxLength);
        dest.writeFloat(this.minLength);
        dest.writeString(this.preview);
        dest.writeDouble(this.previewFrameDuration);
        dest.writeParcelable(this.localizable, flags);
        dest.writeDouble(this.price);
        dest.writeFloat(this.loopDefaultLength);
        dest.writeFloat(this.loopMaxLength);
        dest.writeFloat(this.loopMinLength);
        dest.writeInt(this.combineType);
        dest.writeTypedList(this.timeRanges);
    }

    public FxItem() {
    }

    protected FxItem(Parcel in) {
        this.uniqueKey = in.readString();
        this.defaultLength = in.readFloat();
        this.maxLength = in.readFloat();
        this.minLength = in.readFloat();
        this.preview = in.readString();
        this.previewFrameDuration = in.readDouble();
        // Needs LocalizableBean's class loader because writeParcelable stored the class name ahead
        // of the data.
        this.localizable = in.readParcelable(LocalizableBean.class.getClassLoader());
        this.price = in.readDouble();
        this.loopDefaultLength = in.readFloat();
        this.loopMaxLength = in.readFloat();
        this.loopMinLength = in.readFloat();
        this.combineType = in.readInt();
        // Last in the layout, and read with EffectTimeRanges.CREATOR to match writeTypedList.
        this.timeRanges = in.createTypedArrayList(EffectTimeRanges.CREATOR);
    }

    /**
     * Android finds this field by name; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<FxItem> CREATOR = new Creator<FxItem>() {
        @Override
        public FxItem createFromParcel(Parcel source) {
            return new FxItem(source);
        }

        @Override
        public FxItem[] newArray(int size) {
            return new FxItem[size];
        }
    };
}
