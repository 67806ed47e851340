/*
 * Describes one item inside a resource pack: its owning pack id, where it came from, download and
 * preview addresses, checksum, title, type, duration, download progress, save path, cover art,
 * fill mode and author. A separate flag and category mark the default network music items.
 * Equality and hashing rest on pack_item_id, with packId also required to match. All twenty fields
 * go to and from an Android Parcel in one fixed order, so writeToParcel and the Parcel constructor
 * must change together.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EditPackItemInfo implements Parcelable {

    /**
     * The only fill mode string declared here; fillmode itself is a free string.
     */
    public static final String FILL_MODE_FIT = "fit";

    /**
     * Item type codes 1 to 3; they share values with the origin codes TYPE_NETWORK, TYPE_LOCAL and
     * TYPE_EXTRACT below, so an int alone does not tell which set it belongs to.
     */
    public static final int TYPE_MUSIC = 1;
    public static final int TYPE_STICKER = 2;
    public static final int TYPE_EFFECT = 3;
    private String packId;

    /**
     * Origin of the item, starting at 1, the same value as TYPE_NETWORK; getType and setType read
     * and write this field.
     */
    private int fromType = 1;

    /**
     * Source-only marker with no members, so nothing enforces the origin values at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EditPackItemFromType {
    }

    /**
     * Origin codes meant for fromType.
     */
    public static final int TYPE_NETWORK = 1;
    public static final int TYPE_LOCAL = 2;

    public static final int TYPE_EXTRACT = 3;

    private String download_url;//下载地址
    private String pack_item_cover_url;//大封面地址
    private String pack_item_filekey;//唯一标识索引
    private String pack_item_icon_url;//小封面地址
    private String pack_item_id;//资源唯一id
    private String pack_item_index;
    private String pack_item_md5;//文件md5
    private String pack_item_title;//资源名字
    private int pack_item_type;//资源类型

    private long duration;//audio duration
    private String preview_url;//试听地址
    private float downloadProgress;//下载进度
    private String savePath;//保存地址

    /**
     * Set to true only by the int constructor or the two setters for this flag; defaultType stays
     * -1 while no category has been given.
     */
    private boolean isDefaultItem = false;//是否是默认网络音乐Item
    private int defaultType = -1;//默认网络音乐默认音乐分类

    private String albumArtPath;//专辑封面
    private String fillmode;//填充方式
    private String author;//作者

    public EditPackItemInfo() {
    }

    /**
     * Makes a default item of the given category; every other field keeps its field default
     * (nulls, zeros and fromType 1).
     */
    public EditPackItemInfo(int defaultType) {
        this.isDefaultItem = true;
        this.defaultType = defaultType;
    }

    /**
     * Reads twenty values in writeToParcel's order: strings, ints, a long, a float, and a byte
     * where any non-zero value means true.
     */
    protected EditPackItemInfo(Parcel in) {
        this.packId = in.readString();
        this.fromType = in.readInt();
        this.download_url = in.readString();
        this.pack_item_cover_url = in.readString();
        this.pack_item_filekey = in.readString();
        this.pack_item_icon_url = in.readString();
        this.pack_item_id = in.readString();
        this.pack_item_index = in.readString();
        this.pack_item_md5 = in.readString();
        this.pack_item_title = in.readString();
        this.pack_item_type = in.readInt();
        this.duration = in.readLong();
        this.preview_url = in.readString();
        this.downloadProgress = in.readFloat();
        this.savePath = in.readString();
        this.isDefaultItem = in.readByte() != 0;
        this.defaultType = in.readInt();
        this.albumArtPath = in.readString();
        this.fillmode = in.readString();
        this.author = in.readString();
    }

    public static final Creator<EditPackItemInfo> CREATOR = new Creator<EditPackItemInfo>() {
        @Override
        public EditPackItemInfo createFromParcel(Parcel in) {
            return new EditPackItemInfo(in);
        }

        @Override
        public EditPackItemInfo[] newArray(int size) {
            return new EditPackItemInfo[size];
        }
    };

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    /**
     * Returns the origin (fromType), not pack_item_type.
     */
    public int getType() {
        return fromType;
    }

    public void setType(int fromType) {
        this.fromType = fromType;
    }


    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getPack_item_cover_url() {
        return pack_item_cover_url;
    }

    public void setPack_item_cover_url(String pack_item_cover_url) {
        this.pack_item_cover_url = pack_item_cover_url;
    }

    public String getPack_item_filekey() {
        return pack_item_filekey;
    }

    public void setPack_item_filekey(String pack_item_filekey) {
        this.pack_item_filekey = pack_item_filekey;
    }

    public String getPack_item_icon_url() {
        return pack_item_icon_url;
    }

    public void setPack_item_icon_url(String pack_item_icon_url) {
        this.pack_item_icon_url = pack_item_icon_url;
    }

    public String getPack_item_id() {
        return pack_item_id;
    }

    public void setPack_item_id(String pack_item_id) {
        this.pack_item_id = pack_item_id;
    }

    public String getPack_item_index() {
        return pack_item_index;
    }

    public void setPack_item_index(String pack_item_index) {
        this.pack_item_index = pack_item_index;
    }

    public String getPack_item_md5() {
        return pack_item_md5;
    }

    public void setPack_item_md5(String pack_item_md5) {
        this.pack_item_md5 = pack_item_md5;
    }

    /**
     * Null until a title is set or read from a Parcel.
     */
    @Nullable
    public String getPack_item_title() {
        return pack_item_title;
    }

    public void setPack_item_title(String pack_item_title) {
        this.pack_item_title = pack_item_title;
    }

    public int getPack_item_type() {
        return pack_item_type;
    }

    public void setPack_item_type(int pack_item_type) {
        this.pack_item_type = pack_item_type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public float getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * Same value as getIsDefaultItem; setIsDefaultItem and setDefaultItem both write the same
     * flag.
     */
    public boolean isDefaultItem() {
        return isDefaultItem;
    }

    public void setIsDefaultItem(boolean isDefaultItem) {
        this.isDefaultItem = isDefaultItem;
    }

    public int getDefaultType() {
        return defaultType;
    }

    public void setDefaultType(int defaultType) {
        this.defaultType = defaultType;
    }

    public String getAlbumArtPath() {
        return albumArtPath;
    }

    /**
     * The argument is stored as albumArtPath despite its parameter name.
     */
    public void setAlbumArtPath(String albumImagePath) {
        this.albumArtPath = albumImagePath;
    }

    public String getFillmode() {
        return fillmode;
    }

    public void setFillmode(String fillmode) {
        this.fillmode = fillmode;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public boolean getIsDefaultItem() {
        return isDefaultItem;
    }

    public void setDefaultItem(boolean defaultItem) {
        isDefaultItem = defaultItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packId);
        dest.writeInt(this.fromType);
        dest.writeString(this.download_url);
        dest.writeString(this.pack_item_cover_url);
        dest.writeString(this.pack_item_filekey);
        dest.writeString(this.pack_item_icon_url);
        dest.writeString(this.pack_item_id);
        dest.writeString(this.pack_item_index);
        dest.writeString(this.pack_item_md5);
        dest.writeString(this.pack_item_title);
        dest.writeInt(this.pack_item_type);
        dest.writeLong(this.duration);
        dest.writeString(this.preview_url);
        dest.writeFloat(this.downloadProgress);
        dest.writeString(this.savePath);
        dest.writeByte(this.isDefaultItem ? (byte) 1 : (byte) 0);
        dest.writeInt(this.defaultType);
        dest.writeString(this.albumArtPath);
        dest.writeString(this.fillmode);
        dest.writeString(this.author);
    }

    /**
     * Two items whose pack_item_id are both null are equal before packId is even checked.
     * Otherwise packId must match, counting two nulls as a match, and then pack_item_id must be
     * non-null and equal. For example, item "a" in pack "p1" and item "a" in pack "p2" differ,
     * while item "a" against item null is always false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EditPackItemInfo) {
            EditPackItemInfo other = (EditPackItemInfo) obj;
            if (pack_item_id == null && other.getPack_item_id() == null) return true;
            if ((packId != null && !packId.equals(other.getPackId())) || (packId == null && other.getPackId() != null))
                return false;
            if (pack_item_id != null && pack_item_id.equals(other.getPack_item_id()))
                return true;
        }
        return false;
    }

    /**
     * Hashes pack_item_id alone, which is consistent with equals, since any two equal items share
     * that id or both have null.
     */
    @Override
    public int hashCode() {
        return pack_item_id == null ? 0 : pack_item_id.hashCode();
    }

    /**
     * Only the download, cover, filekey, icon, id, index, md5, title and item type fields appear;
     * packId, origin, duration and the rest are left out.
     */
    @Override
    public String toString() {
        return "EditPackItem{" +
                "download_url='" + download_url + '\'' +
                ", pack_item_cover_url='" + pack_item_cover_url + '\'' +
                ", pack_item_filekey='" + pack_item_filekey + '\'' +
                ", pack_item_icon_url='" + pack_item_icon_url + '\'' +
                ", pack_item_id='" + pack_item_id + '\'' +
                ", pack_item_index='" + pack_item_index + '\'' +
                ", pack_item_md5='" + pack_item_md5 + '\'' +
                ", pack_item_title='" + pack_item_title + '\'' +
                ", pack_item_type='" + pack_item_type + '\'' +
                '}';
    }


}
