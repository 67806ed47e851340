/*
 * Bundles shadow settings as nine integers with defaults of zero, except transparency at 100 and
 * color black, and moves them through a Parcel.
 */
package com.fendevan.data.bean

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

data class ShadowsAttributes(
        val type: Int = 0,
        val direction: Int = 0,
        val size: Int = 0,
        val offset: Int = 0,
        val angle: Int = 0,
        val distance: Int = 0,
        val transparency: Int = 100,
        val blur: Int = 0,
        val color: Int = Color.BLACK
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are written in declaration order; createFromParcel passes its nine reads
        // positionally to the constructor, so adding, removing or reordering a field must change
        // both lists identically or values land in the wrong property.
        out.writeInt(type)
        out.writeInt(direction)
        out.writeInt(size)
        out.writeInt(offset)
        out.writeInt(angle)
        out.writeInt(distance)
        out.writeInt(transparency)
        out.writeInt(blur)
        // Color is an ARGB int as produced by android.graphics.Color.
        out.writeInt(color)
    }

    companion object CREATOR : Parcelable.Creator<ShadowsAttributes> {
        override fun createFromParcel(parcel: Parcel): ShadowsAttributes {
            return ShadowsAttributes(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ShadowsAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
