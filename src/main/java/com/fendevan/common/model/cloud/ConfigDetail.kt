/*
 * Describes one item by media type, unique id, download URL and file MD5, and moves it between
 * Android components as a Parcelable. The parcel carries an int followed by three strings, and
 * createFromParcel reads them back in that same order. Every field has a default, so the class can
 * be built with no arguments.
 */
package com.fendevan.common.model.cloud

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ConfigDetail(

        val media_type: Int = 0,

        val unique_id: String = "",

        val download_url: String = "",

        val file_md5: String = ""

) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigDetail) return false

        if (media_type != other.media_type) return false
        if (unique_id != other.unique_id) return false
        if (download_url != other.download_url) return false
        if (file_md5 != other.file_md5) return false

        return true
    }

    /**
     * Starts from media_type itself, which equals its own hash for an Int, then folds in each
     * string hash with the factor 31.
     */
    override fun hashCode(): Int {
        var result = media_type
        result = 31 * result + unique_id.hashCode()
        result = 31 * result + download_url.hashCode()
        result = 31 * result + file_md5.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConfigDetail(media_type=$media_type, unique_id=$unique_id, download_url=$download_url, file_md5=$file_md5)"
    }

    /**
     * The write order here is the contract for createFromParcel; a field added to one side must be
     * added at the same position on the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(media_type)
        writeString(unique_id)
        writeString(download_url)
        writeString(file_md5)
    }

    class Creator : Parcelable.Creator<ConfigDetail> {
        override fun createFromParcel(source: Parcel): ConfigDetail =
                ConfigDetail(source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<ConfigDetail?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigDetail> = Creator()
    }
}
