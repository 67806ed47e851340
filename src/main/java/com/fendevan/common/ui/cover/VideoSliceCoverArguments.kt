/*
 * Carries the slice, save folder and starting time into the cover screen as a Parcelable whose
 * fields are written and read in one fixed order.
 */
package com.fendevan.common.ui.cover

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.VideoSlice

data class VideoSliceCoverArguments(
    val videoSlice: VideoSlice,
    val saveDirPath: String,
    val initializedTimeUs: Long
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; the !! turns a null slice or path into a
     * NullPointerException instead of a half-built object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VideoSliceCoverArguments::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(videoSlice, flags)
        parcel.writeString(saveDirPath)
        parcel.writeLong(initializedTimeUs)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoSliceCoverArguments> {
        override fun createFromParcel(parcel: Parcel): VideoSliceCoverArguments =
            VideoSliceCoverArguments(parcel)

        override fun newArray(size: Int): Array<VideoSliceCoverArguments?> = arrayOfNulls(size)
    }
}
