/*
 * Describes a page step file by its download URL, MD5 checksum and id, read by Gson from keys with
 * the same names. In a Parcel it is carried as three strings in declaration order.
 */
package com.fendevan.common.model.cloud

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PageStepDetail(
    val download_url: String = "",
    val file_md5: String = "",
    val unique_id: String = ""
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them. Each !! throws if a null
     * string comes back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(download_url)
        parcel.writeString(file_md5)
        parcel.writeString(unique_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageStepDetail> {
        override fun createFromParcel(parcel: Parcel): PageStepDetail {
            return PageStepDetail(parcel)
        }

        override fun newArray(size: Int): Array<PageStepDetail?> {
            return arrayOfNulls(size)
        }
    }
}
