/*
 * Describes how one axis resizes: an integer mode interpreted by ResizeMode plus optional
 * start/end ranges, sent through a Parcel whose write and read sides must keep the same sequence
 * of fields.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

data class ResizeAxisProperty(
    val mode: Int,
    val ranges: List<ResizeAxisPropertyRange>?,
) : Parcelable {

    fun getResizeMode(): ResizeMode {
        return ResizeMode.parse(mode)
    }

    /**
     * True only for STRETCH and GRID9; TILE, GRID25, NONE and any mode value ResizeMode does not
     * know return false.
     */
    fun supportFreeResize(): Boolean {
        val resizeMode = ResizeMode.parse(mode)
        return resizeMode == ResizeMode.STRETCH || resizeMode == ResizeMode.GRID9
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(mode)
        // A 0 flag alone stands for a null list, while 1 is followed by the count and the entries,
        // so an empty list comes back empty rather than null.
        if (ranges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ranges.size)
            ranges.forEach { range ->
                range.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ResizeAxisProperty> {
        override fun createFromParcel(parcel: Parcel): ResizeAxisProperty {
            val mode = parcel.readInt()
            var ranges: ArrayList<ResizeAxisPropertyRange>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ranges = ArrayList(size)
                repeat(size) {
                    ranges.add(ResizeAxisPropertyRange.CREATOR.createFromParcel(parcel))
                }
            }
            return ResizeAxisProperty(mode, ranges)
        }

        override fun newArray(size: Int): Array<ResizeAxisProperty?> {
            return arrayOfNulls(size)
        }
    }
}
