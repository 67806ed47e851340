/*
 * Holds an element's box edges and its width and height as plain floats, and moves them through an
 * Android Parcel. writeToParcel writes the six floats in declaration order, and CREATOR reads them
 * back in that same order into the constructor, so the two must change together.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.data.project.ProjectData

@StabilityInferred(parameters = 0)
data class FlowSVGElementBoundingBox(
    @ProjectData
    val left: Float = 0f,
    @ProjectData
    val top: Float = 0f,
    @ProjectData
    val right: Float = 0f,
    @ProjectData
    val bottom: Float = 0f,
    @ProjectData
    var width: Float = 0f,
    @ProjectData
    var height: Float = 0f,
) : Parcelable {
    /**
     * Width and height are written as stored and never recomputed from the edges: a box with left
     * 10, right 110 and width 0 comes back with width 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeFloat(left)
            writeFloat(top)
            writeFloat(right)
            writeFloat(bottom)
            writeFloat(width)
            writeFloat(height)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FlowSVGElementBoundingBox> {
        override fun createFromParcel(parcel: Parcel): FlowSVGElementBoundingBox {
            return FlowSVGElementBoundingBox(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<FlowSVGElementBoundingBox?> {
            return arrayOfNulls(size)
        }
    }
}
