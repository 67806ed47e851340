/*
 * Holds a cutout outline's type, distance, size and colour as mutable fields marked for project
 * serialization, with the colour saved as a hex string under "hexColor". Its Parcel form is four
 * bare primitives with no flags.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fendevan.data.project.ProjectData

@Keep
data class CutoutStroke(
    @ProjectData
    var type: Int = 0,
    @ProjectData
    var distance: Float = 0f,
    @ProjectData
    var size: Float = 0f,
    @ProjectData(isColorHexString = true, serializedName = "hexColor")
    var color: Int = 0x1060a
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeFloat(distance)
        dest.writeFloat(size)
        dest.writeInt(color)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CutoutStroke> {
            // Reads int, float, float, int left to right, mirroring writeToParcel. Any reordering
            // there must be repeated here.
            override fun createFromParcel(parcel: Parcel) = CutoutStroke(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<CutoutStroke>(size)
        }
    }
}
