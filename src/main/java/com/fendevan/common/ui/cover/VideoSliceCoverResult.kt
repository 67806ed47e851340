/*
 * Carries the picked frame time and the path of its saved image back as a Parcelable, written as a
 * long then a string and read in that same order.
 */
package com.fendevan.common.ui.cover

import android.os.Parcel
import android.os.Parcelable

data class VideoSliceCoverResult(
    val currentTimeUs: Long,
    val currentTimeUsImagePath: String
) : Parcelable {
    /**
     * A null path read here throws at the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(currentTimeUs)
        parcel.writeString(currentTimeUsImagePath)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoSliceCoverResult> {
        override fun createFromParcel(parcel: Parcel): VideoSliceCoverResult =
            VideoSliceCoverResult(parcel)

        override fun newArray(size: Int): Array<VideoSliceCoverResult?> = arrayOfNulls(size)
    }
}
