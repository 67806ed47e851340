/*
 * Carries a download request's URL, user agent, content disposition, MIME type and length between
 * Android components as a Parcelable; writeToParcel and the Parcel constructor handle the five
 * fields in the same fixed order, and CREATOR rebuilds instances through that constructor.
 */
package com.fendevan.template.ui.share.download

import android.os.Parcel
import android.os.Parcelable

data class DownloadRequestInfo(
    val url: String? = "",
    val userAgent: String? = "",
    val contentDisposition: String? = "",
    val mimetype: String = "",
    val contentLength: Long = 0L
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; mimetype is non-null, so a null
     * string at that position throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(userAgent)
        parcel.writeString(contentDisposition)
        parcel.writeString(mimetype)
        parcel.writeLong(contentLength)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadRequestInfo> {
        override fun createFromParcel(parcel: Parcel): DownloadRequestInfo {
            return DownloadRequestInfo(parcel)
        }

        override fun newArray(size: Int): Array<DownloadRequestInfo?> {
            return arrayOfNulls(size)
        }
    }
}
