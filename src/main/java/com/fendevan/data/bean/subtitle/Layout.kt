/*
 * Describes a layout box with a size, optional content insets, optional alignment modes and
 * optional child boxes, so boxes form a tree. The box can be sent through Java serialization or an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order. Each
 * nullable field is preceded by an int flag: 1 when the value is present and 0 when it is null.
 * Children are written after their count, each by a recursive call.
 */
package com.fendevan.data.bean.subtitle

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Layout(
    var id: Int,

    var width: Double,
    var height: Double,

    var edgeDistance: LayoutContentInset?,

    var layoutModeX: Int?, // 水平布局框对齐方式
    var layoutModeY: Int?, // 垂直布局框对齐方式

    var elements: List<Layout>?
) : Serializable, Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, width and height, then the three nullable fields and the children.
     * createFromParcel reads them back in exactly this order, so adding or reordering a field
     * means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeDouble(width)
        out.writeDouble(height)
        // The local copy of the var property lets the compiler smart-cast it to non-null.
        val edgeDistance = edgeDistance
        if (edgeDistance != null) {
            out.writeInt(1)
            edgeDistance.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        val layoutModeX = layoutModeX
        if (layoutModeX != null) {
            out.writeInt(1)
            out.writeInt(layoutModeX)
        } else {
            out.writeInt(0)
        }
        val layoutModeY = layoutModeY
        if (layoutModeY != null) {
            out.writeInt(1)
            out.writeInt(layoutModeY)
        } else {
            out.writeInt(0)
        }
        val elements = elements
        // Two children are written as 1, 2, then each child's full record. An empty list writes 1,
        // 0 and reads back as an empty list, while null writes only 0.
        if (elements != null) {
            out.writeInt(1)
            out.writeInt(elements.size)
            elements.forEach {
                it.writeToParcel(out, flags)
            }
        } else {
            out.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Layout> {
        /**
         * Reads fields in the order writeToParcel wrote them. A flag of 0 gives null, and any
         * other value means the payload follows.
         */
        override fun createFromParcel(parcel: Parcel): Layout {
            val id = parcel.readInt()
            val width = parcel.readDouble()
            val height = parcel.readDouble()
            val edgeDistance =
                if (parcel.readInt() == 0) null else LayoutContentInset.createFromParcel(parcel)
            val layoutModeX =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val layoutModeY =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val elements = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                ArrayList<Layout>(count).apply {
                    for (i in 0 until count) {
                        // The recursive call reads a child's whole record, including that child's
                        // own children.
                        add(createFromParcel(parcel))
                    }
                }
            }
            return Layout(
                id,
                width,
                height,
                edgeDistance,
                layoutModeX,
                layoutModeY,
                elements
            )
        }

        override fun newArray(size: Int): Array<Layout?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "Layout(id=$id, width=$width, height=$height, edgeDistance=$edgeDistance, layoutModeX=$layoutModeX, layoutModeY=$layoutModeY, elements=$elements)"
    }
}
