/*
 * Holds one start/end pair of floats for a resize axis and moves it through a Parcel as two
 * floats.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

data class ResizeAxisPropertyRange(val start: Float, val end: Float) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(start)
        out.writeFloat(end)
    }

    companion object CREATOR : Parcelable.Creator<ResizeAxisPropertyRange> {
        override fun createFromParcel(parcel: Parcel): ResizeAxisPropertyRange {
            // Kotlin evaluates arguments left to right, so start is read before end, matching
            // writeToParcel.
            return ResizeAxisPropertyRange(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<ResizeAxisPropertyRange?> {
            return arrayOfNulls(size)
        }
    }
}
