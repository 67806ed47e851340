/*
 * Carries an export resolution, frame rate and bitrate as a Parcelable value. writeToParcel and
 * the companion CREATOR use one fixed field order: Size, then Int, then Float.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable
import android.util.Size

data class VideoGenerateOptionResult(
    private val exportResolution: Size,
    private val exportFrameRate: Int,
    private val exportMBitrate: Float
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VideoGenerateOptionResult> {
        override fun createFromParcel(parcel: Parcel): VideoGenerateOptionResult {
            // Each read pairs with the matching write in writeToParcel. Reordering either side
            // would shift every later field, so the int would be read from the float's bytes.
            return VideoGenerateOptionResult(
                parcel.readSize(),
                parcel.readInt(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<VideoGenerateOptionResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSize(exportResolution)
        out.writeInt(exportFrameRate)
        out.writeFloat(exportMBitrate)
    }

    override fun describeContents() = 0
}
