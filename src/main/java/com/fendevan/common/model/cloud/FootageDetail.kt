/*
 * Holds one footage record that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. A Parcel carries no field names, so the parcel constructor and writeToParcel
 * must handle the thirteen fields in the same order and with the same types. CREATOR rebuilds
 * instances through that constructor.
 */
package com.fendevan.common.model.cloud

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps shrinking tools from removing or renaming the class, so Gson reflection on property names
 * and the CREATOR lookup still work.
 */
@Keep
data class FootageDetail(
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
    /**
     * Each readString()!! throws NullPointerException if its slot holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Follows the exact read order of the parcel constructor. created_at is the only Long, so
     * moving it past an Int neighbour would misalign every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(file_md5)
        parcel.writeInt(file_size)
        parcel.writeInt(media_type)
        parcel.writeLong(created_at)
        parcel.writeString(download_url)
        parcel.writeString(coverImgUrl)
        parcel.writeInt(duration)
        parcel.writeInt(pixel_width)
        parcel.writeInt(pixel_height)
        parcel.writeInt(rotation)
        parcel.writeString(resolution)
        parcel.writeString(metadata)
        parcel.writeString(unique_id)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FootageDetail> {
        override fun createFromParcel(parcel: Parcel): FootageDetail {
            return FootageDetail(parcel)
        }

        /**
         * Gives a null-filled array of the requested size for the platform to fill when it
         * unparcels arrays.
         */
        override fun newArray(size: Int): Array<FootageDetail?> {
            return arrayOfNulls(size)
        }
    }

}
