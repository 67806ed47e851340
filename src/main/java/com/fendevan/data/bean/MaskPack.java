/*
 * Holds a version number, a tab string and a list of strings, built directly, through setters, or
 * from a Parcel. writeToParcel and the Parcel constructor use the same order: int, then string,
 * then string list.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MaskPack implements Parcelable {
    private int version;
    private String tab;
    private ArrayList<String> list;

    /**
     * Keeps the caller's list itself rather than a copy, so later edits by the caller show here.
     * setList and getList share references the same way.
     */
    public MaskPack(int version, String tab, ArrayList<String> list) {
        this.version = version;
        this.tab = tab;
        this.list = list;
    }

    protected MaskPack(Parcel in) {
        version = in.readInt();
        tab = in.readString();
        // createStringArrayList returns null when a null list was written. The list can therefore
        // be null after unparcelling, just as after the no-argument constructor.
        list = in.createStringArrayList();
    }

    public static final Creator<MaskPack> CREATOR = new Creator<MaskPack>() {
        @Override
        public MaskPack createFromParcel(Parcel in) {
            return new MaskPack(in);
        }

        @Override
        public MaskPack[] newArray(int size) {
            return new MaskPack[size];
        }
    };

    public MaskPack() {
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeString(tab);
        // writeStringList accepts null and marks it, so the reader gets null back.
        dest.writeStringList(list);
    }
}
