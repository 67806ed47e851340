/*
 * Holds one text in six languages, one string per language code, and passes it across Android
 * Parcels. Gson fills it from JSON, or callers use the setters. The two Chinese variants come from
 * the JSON keys "zh-Hans" and "zh-Hant", which contain a hyphen and so can't be Java field names.
 * The other four fields match their JSON keys by name.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LocalizableBean implements Parcelable {

    @SerializedName("zh-Hans")
    private String zhHans;
    @SerializedName("zh-Hant")
    private String zhHant;
    private String ru;
    private String en;
    private String ja;
    private String ko;

    /**
     * Reads the six strings in the order writeToParcel writes them. Any of them may be null, since
     * writeString accepts null and readString returns it.
     */
    protected LocalizableBean(Parcel in) {
        zhHans = in.readString();
        zhHant = in.readString();
        ru = in.readString();
        en = in.readString();
        ja = in.readString();
        ko = in.readString();
    }

    /**
     * Parcel-based APIs use this creator to rebuild instances from their parcelled form.
     */
    public static final Creator<LocalizableBean> CREATOR = new Creator<LocalizableBean>() {
        @Override
        public LocalizableBean createFromParcel(Parcel in) {
            return new LocalizableBean(in);
        }

        @Override
        public LocalizableBean[] newArray(int size) {
            return new LocalizableBean[size];
        }
    };

    /**
     * Creates an instance without a Parcel; all six strings start as null until they are set.
     */
    public LocalizableBean() {
    }

    public String getZhHans() {
        return zhHans;
    }

    public void setZhHans(String zhHans) {
        this.zhHans = zhHans;
    }

    public String getZhHant() {
        return zhHant;
    }

    public void setZhHant(String zhHant) {
        this.zhHant = zhHant;
    }

    public String getRu() {
        return ru;
    }

    public void setRu(String ru) {
        this.ru = ru;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getJa() {
        return ja;
    }

    public void setJa(String ja) {
        this.ja = ja;
    }

    public String getKo() {
        return ko;
    }

    public void setKo(String ko) {
        this.ko = ko;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order zhHans, zhHant, ru, en, ja, ko must match the Parcel constructor exactly.
        dest.writeString(zhHans);
        dest.writeString(zhHant);
        dest.writeString(ru);
        dest.writeString(en);
        dest.writeString(ja);
        dest.writeString(ko);
    }
}
