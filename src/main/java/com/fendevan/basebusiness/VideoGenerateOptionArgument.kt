/*
 * Packs a draft, its brief, a long duration and a float ratio into one Parcelable value so it can
 * travel through a Parcel. The companion CREATOR rebuilds it by reading the four fields back in
 * exactly the order writeToParcel writes them: brief, draft, long, float.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief

data class VideoGenerateOptionArgument(
    private val draftBrief: DraftBrief,
    private val draft: Draft,
    private val durationUsWithSpeed: Long,
    private val viewRatio: Float
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VideoGenerateOptionArgument> {
        override fun createFromParcel(parcel: Parcel): VideoGenerateOptionArgument {
            // Reads must follow the write order. The !! makes a nested parcelable that comes back
            // null throw, rather than building an object with a null field.
            return VideoGenerateOptionArgument(
                parcel.readParcelable(VideoGenerateOptionArgument::class.java.classLoader)!!,
                parcel.readParcelable(VideoGenerateOptionArgument::class.java.classLoader)!!,
                parcel.readLong(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<VideoGenerateOptionArgument?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(draftBrief, flags)
        out.writeParcelable(draft, flags)
        out.writeLong(durationUsWithSpeed)
        out.writeFloat(viewRatio)
    }

    override fun describeContents() = 0
}
