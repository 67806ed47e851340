/*
 * Describes a media file by checksum, size, media type, creation time, download and cover URLs,
 * duration, pixel size, rotation, resolution and metadata, and lets Android pass it between
 * components as a Parcelable. Gson maps the JSON key cover_img_url to coverImgUrl, and every other
 * property uses its own name as the key. writeToParcel and CREATOR share one fixed field order, so
 * they must always change together.
 */
package com.fendevan.common.model.cloud

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MaterialDetail(
    val file_md5: String = "",
    val file_size: Int = 0,
    val media_type: Int = 0,
    val created_at: Long = 0,
    val download_url: String = "",
    @SerializedName("cover_img_url") val coverImgUrl: String = "",
    val duration: Int = 0,
    val pixel_width: Int = 0,
    val pixel_height: Int = 0,
    val rotation: Int = 0,
    val resolution: String = "",
    val metadata: String = "",
    val unique_id: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all thirteen values in constructor order. Any field added or moved here must be added
     * or moved at the same position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(file_md5)
        out.writeInt(file_size)
        out.writeInt(media_type)
        out.writeLong(created_at)
        out.writeString(download_url)
        out.writeString(coverImgUrl)
        out.writeInt(duration)

        out.writeInt(pixel_width)
        out.writeInt(pixel_height)
        out.writeInt(rotation)
        out.writeString(resolution)
        out.writeString(metadata)

        out.writeString(unique_id)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaterialDetail> = object : Parcelable.Creator<MaterialDetail> {
            override fun createFromParcel(parcel: Parcel): MaterialDetail {
                // Reads the values back by position, so the arguments must follow the exact write
                // order above. The !! on each readString relies on every String property being
                // declared non-nullable.
                return MaterialDetail(
                    parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readLong(),
                    parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                    parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            // Required by Parcelable.Creator to build typed arrays, and every entry starts as
            // null.
            override fun newArray(size: Int): Array<MaterialDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
