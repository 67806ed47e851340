/*
 * Holds a frame rate and an HDR flag for a video preview and sends them through an Android Parcel.
 * writeToParcel and the creator's createFromParcel write and read them in the same order.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class VideoPreviewOptionResult(
    val frameRate: Int,
    val useHDR: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(frameRate)
        // The flag is stored as an Int, 1 or 0; createFromParcel treats any nonzero value as true.
        dest.writeInt(if (useHDR) 1 else 0)
    }

    class VideoPreviewOptionResultCreator : Parcelable.Creator<VideoPreviewOptionResult> {
        override fun createFromParcel(parcel: Parcel): VideoPreviewOptionResult {
            return VideoPreviewOptionResult(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<VideoPreviewOptionResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPreviewOptionResult> = VideoPreviewOptionResultCreator()
    }
}
