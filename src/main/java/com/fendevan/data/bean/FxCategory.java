/*
 * Groups FxItem entries into a list of lists under a version string and transfers them through
 * Parcel.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FxCategory implements Parcelable {

    private String version;
    private List<List<FxItem>> list;

    public List<List<FxItem>> getList() {
        return list;
    }

    public String getVersion() {
        return version;
    }

    public void setList(List<List<FxItem>> list) {
        this.list = list;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each inner list as a generic value, which the reader restores using
        // FxItem's class loader; the version comes first on both sides.
        dest.writeString(this.version);
        dest.writeList(this.list);
    }

    public FxCategory() {
    }

    protected FxCategory(Parcel in) {
        this.version = in.readString();
        // readList fills the given list, so it must exist before reading
        this.list = new ArrayList<List<FxItem>>();
        in.readList((List) this.list, FxItem.class.getClassLoader());
    }

    /**
     * Android looks up this field by name to rebuild instances through FxCategory(Parcel);
     * newArray only allocates.
     */
    public static final Parcelable.Creator<FxCategory> CREATOR = new Parcelable.Creator<FxCategory>() {
        @Override
        public FxCategory createFromParcel(Parcel source) {
            return new FxCategory(source);
        }

        @Override
        public FxCategory[] newArray(int size) {
            return new FxCategory[size];
        }
    };
}
