/*
 * Carries a page cover's optional height and width plus its image URL, MD5 and unique id. Gson
 * reads these from snake_case keys, and Android passes the object between components as a
 * Parcelable. Each nullable Int gets a leading flag so that null survives the round trip, while
 * the strings are written directly.
 */
package com.fendevan.common.model.cloud

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

// cover info
@Keep
data class PageCoverDetail(
    @SerializedName("cover_height") val coverHeight: Int? = null,
    @SerializedName("cover_width") val coverWidth: Int? = null,
    @SerializedName("cover_img_url") val coverImgUrl: String = "",
    @SerializedName("cover_img_md5") val coverImgMd5: String = "",
    @SerializedName("cover_img_unique_id") val coverImgUniqueId: String = ""
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 means null and no value follows. Flag 1 is followed by the value, so a height of
        // 720 writes 1 and then 720.
        if (coverHeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(coverHeight)
        }
        if (coverWidth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(coverWidth)
        }
        out.writeString(coverImgUrl)
        out.writeString(coverImgMd5)
        out.writeString(coverImgUniqueId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageCoverDetail> = object : Parcelable.Creator<PageCoverDetail> {
            override fun createFromParcel(parcel: Parcel): PageCoverDetail {
                // Each conditional reads the flag first and reads the value only when the flag is
                // nonzero, which mirrors writeToParcel.
                val detail = PageCoverDetail(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!
                )
                return detail
            }

            override fun newArray(size: Int): Array<PageCoverDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
