/*
 * Carries the selected video slices and a draft brief as a Parcelable, and
 * SelectMediaCompleteState is built from it. writeToParcel writes the slice count, each slice,
 * then the brief, and createFromParcel must read them back in that same order.
 */
package com.fendevan.template.ui.selectmedia.complete

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.VideoSlice

data class SelectMediaCompleteArgument(
    val selectMediaVideoSlices: List<VideoSlice>,
    val draftBrief: DraftBrief
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many slices to read. An empty list writes 0
        // and reads back as empty.
        out.writeInt(selectMediaVideoSlices.size)
        selectMediaVideoSlices.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeParcelable(draftBrief, flags)
    }

    companion object CREATOR : Parcelable.Creator<SelectMediaCompleteArgument> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SelectMediaCompleteArgument {
            val selectMediaVideoSlices = mutableListOf<VideoSlice?>()
            val videoSlicesCount = parcel.readInt()
            repeat(videoSlicesCount) {
                // readParcelable may return null, so the list is built as nullable and then cast
                // to non-null.
                selectMediaVideoSlices.add(parcel.readParcelable(SelectMediaCompleteArgument::class.java.classLoader))
            }

            return SelectMediaCompleteArgument(
                selectMediaVideoSlices = selectMediaVideoSlices as List<VideoSlice>,
                draftBrief = parcel.readParcelable(SelectMediaCompleteArgument::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<SelectMediaCompleteArgument?> {
            return arrayOfNulls(size)
        }
    }
}
