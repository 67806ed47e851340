/*
 * Pairs optional horizontal and vertical axis descriptions and sends them through a Parcel, each
 * axis preceded by an int flag where 0 means null and 1 means the axis data follows.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

data class ResizeProperty(
    val x: ResizeAxisProperty?,
    val y: ResizeAxisProperty?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (x == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            x.writeToParcel(out, flags)
        }
        if (y == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            y.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ResizeProperty> {
        override fun createFromParcel(parcel: Parcel): ResizeProperty {
            // Arguments are evaluated left to right, so x's flag and data are read before y's,
            // matching the write order.
            return ResizeProperty(
                if (parcel.readInt() == 0) null else ResizeAxisProperty.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ResizeAxisProperty.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ResizeProperty?> {
            return arrayOfNulls(size)
        }
    }
}
