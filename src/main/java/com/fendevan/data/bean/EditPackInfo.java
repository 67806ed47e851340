/*
 * Describes one downloadable or built-in resource pack: where to fetch it, its checksum, cover and
 * icon addresses, id, title and a folder type. Two fixed pack ids mark the local music and local
 * audio effect packs, and static helpers test for them. Equality and hashing are built on pack_id,
 * and the fields go to and from an Android Parcel in one fixed order.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import log.Logger;

public class EditPackInfo implements Parcelable {

    private String download_url;//下载地址
    private boolean is_default;//是否自带的全局ID
    private String md5;//文件md5
    private String pack_cover_url;//大封面地址
    private String pack_icon_url;//小封面地址
    private String pack_id;//各类全局唯一标识ID

    /**
     * Pack id reserved for the local music pack; the one-argument constructor also stores this
     * same string as md5.
     */
    public static final String LOCAL_MUSIC_PACK_ID = "-1";

    /**
     * Pack id reserved for the local audio effect pack, the only id that mapPackIdToMusicType maps
     * to 1.
     */
    public static final String LOCAL_AUDIO_EFFECT_PACK_ID = "-2";

    /**
     * Returns 1 only for "-2"; any other id, including "-1" and null, gives 0.
     */
    public static int mapPackIdToMusicType(String packId) {
        if (isLocalAudioEffectPack(packId)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Calling equals on the constant means a null packId gives false instead of throwing.
     */
    public static boolean isLocalMusicPack(String packId) {
        return LOCAL_MUSIC_PACK_ID.equals(packId);
    }

    public static boolean isLocalAudioEffectPack(String packId) {
        return LOCAL_AUDIO_EFFECT_PACK_ID.equals(packId);
    }

    private String pack_title;//文件名
    private String pack_type;//文件夹类型

    /**
     * Expected to hold one of the PackType values 1, 2 or 3, though the setter accepts any int.
     */
    @PackType
    private int pack_type_index;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PackType {
        int EDITOR_PACK_TYPE_MUSIC = 1;
        int EDITOR_PACK_TYPE_STICKER = 2;
        int EDITOR_PACK_TYPE_AUDIO_EFFECT = 3;
    }


    /**
     * Two packs whose ids are both null are equal, whatever their other fields. Otherwise they
     * need the same non-null pack_id, the same md5 (two nulls also match) and the same non-null
     * icon URL. If that fails, the check falls back to Object identity, so two packs with equal id
     * and md5 but a null icon URL are equal only when they are the same object.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EditPackInfo) {
            EditPackInfo other = (EditPackInfo) obj;
            if (pack_id == null && other.pack_id == null) return true;
            if (pack_id != null
                    && pack_id.equals(other.pack_id)
                    && (md5 == null ? other.md5 == null : md5.equals(other.md5))
                    && pack_icon_url != null
                    && pack_icon_url.equals(other.pack_icon_url)) {
                Logger.d("folder equals true");
                return true;
            }
        }
        return super.equals(obj);
    }

    /**
     * Only pack_id is hashed; every branch of equals returns true only for the same pack_id or two
     * null ids, so equal objects share a hash.
     */
    @Override
    public int hashCode() {
        return pack_id != null ? pack_id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte; the nine values must be read back in this order by
        // the Parcel constructor.
        dest.writeString(this.download_url);
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
        dest.writeString(this.md5);
        dest.writeString(this.pack_cover_url);
        dest.writeString(this.pack_icon_url);
        dest.writeString(this.pack_id);
        dest.writeString(this.pack_title);
        dest.writeString(this.pack_type);
        dest.writeInt(this.pack_type_index);
    }

    /**
     * Leaves every string null, is_default false and pack_type_index 0.
     */
    public EditPackInfo() {
    }

    /**
     * Marks the pack as built in and sets md5 to "-1" for any packId given.
     */
    public EditPackInfo(String packId) {
        this.is_default = true;
        this.pack_id = packId;
        this.md5 = LOCAL_MUSIC_PACK_ID;
    }

    /**
     * Reads the nine values in writeToParcel's order, turning any non-zero byte into true.
     */
    protected EditPackInfo(Parcel in) {
        this.download_url = in.readString();
        this.is_default = in.readByte() != 0;
        this.md5 = in.readString();
        this.pack_cover_url = in.readString();
        this.pack_icon_url = in.readString();
        this.pack_id = in.readString();
        this.pack_title = in.readString();
        this.pack_type = in.readString();
        this.pack_type_index = in.readInt();
    }

    public static final Parcelable.Creator<EditPackInfo> CREATOR = new Parcelable.Creator<EditPackInfo>() {
        @Override
        public EditPackInfo createFromParcel(Parcel source) {
            return new EditPackInfo(source);
        }

        @Override
        public EditPackInfo[] newArray(int size) {
            return new EditPackInfo[size];
        }
    };

    public String getDownload_url() {
        return download_url;
    }

    public boolean isIs_default() {
        return is_default;
    }

    public String getMd5() {
        return md5;
    }

    public String getPack_cover_url() {
        return pack_cover_url;
    }

    public String getPack_icon_url() {
        return pack_icon_url;
    }

    public String getPack_id() {
        return pack_id;
    }

    public String getPack_title() {
        return pack_title;
    }

    public String getPack_type() {
        return pack_type;
    }

    public int getPack_type_index() {
        return pack_type_index;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPack_cover_url(String pack_cover_url) {
        this.pack_cover_url = pack_cover_url;
    }

    public void setPack_icon_url(String pack_icon_url) {
        this.pack_icon_url = pack_icon_url;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
    }

    public void setPack_title(String pack_title) {
        this.pack_title = pack_title;
    }

    public void setPack_type(String pack_type) {
        this.pack_type = pack_type;
    }

    public void setPack_type_index(int pack_type_index) {
        this.pack_type_index = pack_type_index;
    }


    /**
     * The label reads "EditFolderModel" even though the class has another name.
     */
    @Override
    public String toString() {
        return "EditFolderModel{" +
                "download_url='" + download_url + '\'' +
                ", is_default=" + is_default +
                ", md5='" + md5 + '\'' +
                ", pack_cover_url='" + pack_cover_url + '\'' +
                ", pack_icon_url='" + pack_icon_url + '\'' +
                ", pack_id='" + pack_id + '\'' +
                ", pack_title='" + pack_title + '\'' +
                ", pack_type='" + pack_type + '\'' +
                ", pack_type_index=" + pack_type_index +
                '}';
    }

}
