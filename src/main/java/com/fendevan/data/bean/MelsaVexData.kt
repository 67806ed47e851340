/*
 * Holds a list of elements with an optional ResizeProperty and an overall width and height, and
 * parcels them by hand. writeToParcel writes the element count, each element, a presence flag plus
 * the optional ResizeProperty, then width and height. CREATOR reads them back in that same order,
 * so the two methods must change together.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.fendevan.data.project.ProjectData

data class MelsaVexData(
    @ProjectData
    var elements: List<MelsaVexElement> = emptyList(),
    var resizeProperty: ResizeProperty? = null,
    @ProjectData
    val width: Float = 0f,
    @ProjectData
    val height: Float = 0f
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(elements.size)
        elements.forEach { it.writeToParcel(dest, flags) }
        // A flag of 0 means no ResizeProperty follows; 1 means its record comes next.
        if (resizeProperty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            resizeProperty?.writeToParcel(dest, flags)
        }
        dest.writeFloat(width)
        dest.writeFloat(height)
    }

    companion object CREATOR : Parcelable.Creator<MelsaVexData> {
        override fun createFromParcel(parcel: Parcel): MelsaVexData {
            // The count is read first, so a count of 3 consumes three element records before the
            // ResizeProperty flag is read.
            return MelsaVexData(
                elements = MutableList(parcel.readInt()) { MelsaVexElement.CREATOR.createFromParcel(parcel) },
                resizeProperty = if (parcel.readInt() == 0) null else ResizeProperty.CREATOR.createFromParcel(parcel),
                width = parcel.readFloat(),
                height = parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<MelsaVexData?> {
            return arrayOfNulls(size)
        }
    }
}
