/*
 * Describes the filter applied to an item: an id, an intensity, a byte type, a path, a price, a
 * legacy parameter group and a list of named adjustments. setFilterAdjust merges adjustments by
 * name and drops an emptied HSL entry, while adjustArrayChanged reports whether any adjustment
 * departs from neutral. copy tries ParcelUtils.copyParcelable and falls back to a field-by-field
 * copy. The parcel layout is fixed by the order shared by writeToParcel and FilterInfo(Parcel).
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.project.ProjectData;
import com.fendevan.data.project.field.filter.FilterTypeAdapter;
import com.fendevan.videogenerator.filter.EditorImageCustomParamFilterHelper.ParamGroup;

import app.permission.ParcelUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class FilterInfo implements Parcelable {
    /**
     * Type codes stored in the type field; no constant uses the value 1.
     */
    public static final byte FILTER_TYPE_NONE = 0;
    public static final byte FILTER_TYPE_ASSET = 2;
    public static final byte FILTER_TYPE_IMPORTED = 3;
    public static final byte FILTER_TYPE_CUSTOM = 4;
    public static final int FILTER_NONE = 0; //空滤镜 id

    @ProjectData(extra = true)
    private int id = FILTER_NONE;
    @ProjectData
    private float intensity = 1f;
    @ProjectData(fieldAdapterClass = FilterTypeAdapter.class)
    private byte type = FILTER_TYPE_NONE;
    private String path = null;
    @Deprecated
    private ParamGroup paramGroup = null;
    @ProjectData
    private double price = 0;
    /**
     * Holds at most one entry per name while entries arrive only through setFilterAdjust;
     * setAdjustArray stores whatever list it is given.
     */
    @ProjectData
    private ArrayList<FilterAdjust> adjustArray;

    /**
     * True only for a non-null adjustment named HSL, the one kind setFilterAdjust may remove
     * again.
     */
    private boolean needRemoveTypeIfValueNull(FilterAdjust filterAdjust) {
        return filterAdjust != null && TextUtils.equals(filterAdjust.getName(), "HSL");
    }

    /**
     * Updates the first entry whose name matches, setting its version, value and value map; with
     * no match it appends a new FilterAdjust built from the argument's values, so the caller's
     * object itself is not put in the list.
     */
    private void realSetFilterAdjust(FilterAdjust filterAdjust) {
        if (filterAdjust == null) {
            return;
        }
        if (adjustArray == null) {
            adjustArray = new ArrayList<>();
        }
        for (FilterAdjust data : adjustArray) {
            if (TextUtils.equals(data.getName(), filterAdjust.getName())) {
                data.setVersion(filterAdjust.getVersion());
                data.setValue(filterAdjust.getValue());
                data.setValueMap(filterAdjust.getValueMap());
                return;
            }
        }
        adjustArray.add(new FilterAdjust(filterAdjust.getName(), filterAdjust.getValue(), filterAdjust.getVersion(), filterAdjust.getValueMap()));
    }

    /**
     * Null or empty counts as unchanged. Any entry with an absolute value of 0.001 or more counts
     * as changed, so 0.0005 does not; HSL entries are also checked through their value map.
     */
    public boolean adjustArrayChanged() {
        if (adjustArray == null || adjustArray.size() == 0) {
            return false;
        }

        for (FilterAdjust filterAdjust : adjustArray) {
            if (Math.abs(filterAdjust.getValue()) >= 0.001F) {
                return true;
            }

            if (TextUtils.equals("HSL", filterAdjust.getName())) {
                Map<String, Object> valueMap = filterAdjust.getValueMap();
                if (HSLAdjust.Companion.hasHSLChanged(valueMap)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Falls back to a new instance filled by copy(FilterInfo) when ParcelUtils.copyParcelable
     * throws any exception.
     */
    public FilterInfo copy() {
        try {
            return ParcelUtils.copyParcelable(this);
        } catch (Exception e) {
            FilterInfo target = new FilterInfo();
            target.copy(this);
            return target;
        }
    }

    public void copy(FilterInfo source) {
        this.type = source.type;
        this.id = source.id;
        this.path = source.path;
        this.intensity = source.intensity;
        this.adjustArray = ParcelUtils.copyParcelableListSafe(source.adjustArray);
        copyParamGroupFrom(source.paramGroup);
        this.price = source.price;
    }

    /**
     * A null group, or one with null values, clears this object's group; otherwise an existing
     * group is reused as the target of copyValueTo, so this object never holds the source
     * instance.
     */
    @Deprecated
    public void copyParamGroupFrom(@Nullable ParamGroup paramGroup) {
        if (paramGroup == null || paramGroup.values == null) {
            this.paramGroup = null;
            return;
        }
        if (this.paramGroup == null) {
            this.paramGroup = new ParamGroup();
        }
        paramGroup.copyValueTo(this.paramGroup);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Floats and doubles are compared within 0.0001, so intensities 0.5 and 0.50005 are equal;
     * adjustment lists use List.equals, and param groups match when they are the same reference,
     * including both null, or when sameAs agrees.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof FilterInfo) {
            FilterInfo info = (FilterInfo) obj;
            return info.id == id
                    && Math.abs(info.intensity - intensity) < 0.0001f
                    && Math.abs(info.price - price) < 0.0001
                    && TextUtils.equals(info.path, path)
                    && Objects.equals(adjustArray, info.adjustArray)
                    && (paramGroup == info.paramGroup
                    || (paramGroup != null
                    && paramGroup.sameAs(info.paramGroup)));
        }
        return false;
    }

    @Nullable
    public ArrayList<FilterAdjust> getAdjustArray() {
        return adjustArray;
    }

    public int getId() {
        return id;
    }

    public float getIntensity() {
        return intensity;
    }

    @Deprecated
    @Nullable
    public ParamGroup getParamGroup() {
        return paramGroup;
    }

    public String getPath() {
        return path;
    }

    public double getPrice() {
        return price;
    }

    public byte getType() {
        return type;
    }

    public void setAdjustArray(ArrayList<FilterAdjust> adjustArray) {
        this.adjustArray = adjustArray;
    }

    /**
     * After the merge, an HSL entry whose value is below 0.001 in magnitude and whose map is null
     * or empty is removed. needRemoveTypeIfValueNull is false for null, so getName below is
     * reached only with a non-null argument, and the loop stops at the first matching name.
     */
    public void setFilterAdjust(FilterAdjust filterAdjust) {
        realSetFilterAdjust(filterAdjust);
        if (needRemoveTypeIfValueNull(filterAdjust) && adjustArray != null) {
            Iterator<FilterAdjust> iterator = adjustArray.iterator();
            while (iterator.hasNext()) {
                FilterAdjust next = iterator.next();
                if (TextUtils.equals(next.getName(), filterAdjust.getName())) {
                    if (Math.abs(next.getValue()) < 0.001F
                            && (next.getValueMap() == null || next.getValueMap().size() == 0)) {
                        iterator.remove();
                    }
                    return;
                }
            }
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return '{' +
                "type:" + type +
                ",id:" + id +
                ",path:" + path +
                ",intensity:" + intensity +
                '}';
    }

    /**
     * The order here must match FilterInfo(Parcel); the deprecated param group is still written
     * with Java serialization and must stay in place to keep the later fields aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeFloat(this.intensity);
        dest.writeByte(this.type);
        dest.writeString(this.path);
        dest.writeSerializable(this.paramGroup);
        dest.writeTypedList(this.adjustArray);
        dest.writeDouble(this.price);
    }

    public FilterInfo() {
    }

    protected FilterInfo(Parcel in) {
        this.id = in.readInt();
        this.intensity = in.readFloat();
        this.type = in.readByte();
        this.path = in.readString();
        this.paramGroup = (ParamGroup) in.readSerializable();
        this.adjustArray = in.createTypedArrayList(FilterAdjust.CREATOR);
        this.price = in.readDouble();
    }

    public static final Creator<FilterInfo> CREATOR = new Creator<FilterInfo>() {
        @Override
        public FilterInfo createFromParcel(Parcel source) {
            return new FilterInfo(source);
        }

        @Override
        public FilterInfo[] newArray(int size) {
            return new FilterInfo[size];
        }
    };
}
