/*
 * Converts a layout container to and from an Android Parcel by hand. The container holds
 * alignment, axis, padding, spacing, timing, styling, lock flags and child elements. writeToParcel
 * and createFromParcel must use the same field sequence, because a Parcel carries no field names.
 * Children go through writeParcelable and readParcelable, so nested containers are handled
 * recursively.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.project.ProjectData
import kotlinx.parcelize.parcelableCreator

@Keep
data class AutoLayoutContainer(
    @ProjectData
    override val type: Int = 0,
    @ProjectData
    override var uuid: String = "",

    @ProjectData
    val alignmentX: Int = 0,
    @ProjectData
    val alignmentY: Int = 0,
    @ProjectData
    val axis: Int = 0,
    @ProjectData
    var elements: List<AutoLayoutElement> = emptyList(),
    @ProjectData
    val keyframeContext: KeyframeContext = KeyframeContext(),
    @ProjectData
    val paddingBottom: Int = 0,
    @ProjectData
    val paddingLeft: Int = 0,
    @ProjectData
    val paddingRight: Int = 0,
    @ProjectData
    val paddingTop: Int = 0,
    @ProjectData
    val spacing: Float = 0f,

    @ProjectData
    var startUs: Long = 0L,
    @ProjectData
    var lengthUs: Long = 0L,

    @ProjectData
    var fillingHighlight: Boolean = false,
    @ProjectData
    var constraints: Constraints? = null,
    @ProjectData(isColorInt = true)
    var backgroundColor: Int = 0,
    @ProjectData
    var cornerRadius: Float = 0f,

    @ProjectData
    var manualLocked: Boolean = false,

    @ProjectData
    var lockedInEditor: Boolean = false
) : AutoLayoutElement() {

    /**
     * The order of writes here is the wire format. CREATOR reads the fields back in exactly this
     * sequence, so adding or reordering a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(uuid)
        out.writeInt(alignmentX)
        out.writeInt(alignmentY)
        out.writeInt(axis)
        // The child count goes first so the reader knows how many readParcelable calls to make.
        // For example, two children are written as 2, then two parcelables, each tagged with its
        // class name.
        out.writeInt(elements.size)
        elements.forEach {
            out.writeParcelable(it, flags)
        }
        // keyframeContext is never null, so it is written inline without a presence marker and
        // read back directly by KeyframeContext.CREATOR.
        keyframeContext.writeToParcel(out, flags)
        out.writeInt(paddingBottom)
        out.writeInt(paddingLeft)
        out.writeInt(paddingRight)
        out.writeInt(paddingTop)
        out.writeFloat(spacing)
        out.writeLong(startUs)
        out.writeLong(lengthUs)
        // Booleans are stored as int 1 or 0. The reader treats any nonzero value as true.
        out.writeInt(if (fillingHighlight) 1 else 0)
        // This is a presence marker: 0 means null with nothing following, and 1 means the
        // constraints body follows.
        if (constraints == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            constraints?.writeToParcel(out, flags)
        }
        out.writeInt(backgroundColor)
        out.writeFloat(cornerRadius)
        out.writeInt(if (manualLocked) 1 else 0)
        out.writeInt(if (lockedInEditor) 1 else 0)
    }

    /**
     * Returning 0 declares that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because the Parcelable machinery looks up a creator under
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<AutoLayoutContainer> {
        override fun createFromParcel(parcel: Parcel): AutoLayoutContainer {
            return AutoLayoutContainer(
                type = parcel.readInt(),
                uuid = parcel.readString()!!,
                alignmentX = parcel.readInt(),
                alignmentY = parcel.readInt(),
                axis = parcel.readInt(),
                elements = let {
                    // This reads the count written before the children.
                    val count = parcel.readInt()
                    val list = ArrayList<AutoLayoutElement?>(count)
                    for (i in 0 until count) {
                        // This class's loader is used to resolve the class name stored with each
                        // child.
                        list.add(parcel.readParcelable<AutoLayoutElement>(AutoLayoutContainer::class.java.classLoader))
                    }
                    // readParcelable returns a nullable value, so entries are collected as
                    // nullable and the list is then cast. The cast does no per-element check.
                    @Suppress("UNCHECKED_CAST")
                    list as List<AutoLayoutElement>
                },
                keyframeContext = KeyframeContext.CREATOR.createFromParcel(parcel),
                paddingBottom = parcel.readInt(),
                paddingLeft = parcel.readInt(),
                paddingRight = parcel.readInt(),
                paddingTop = parcel.readInt(),
                spacing = parcel.readFloat(),
                startUs = parcel.readLong(),
                lengthUs = parcel.readLong(),
                fillingHighlight = parcel.readInt() != 0,
                constraints = if (parcel.readInt() == 0) {
                    // A 0 marker matches a null constraints from writeToParcel, so no body is
                    // read.
                    null
                } else {
                    // This uses the Constraints creator, matching the constraints.writeToParcel
                    // call on the write side.
                    parcelableCreator<Constraints>().createFromParcel(parcel)
                },
                backgroundColor = parcel.readInt(),
                cornerRadius = parcel.readFloat(),
                manualLocked = parcel.readInt() != 0,
                lockedInEditor = parcel.readInt() != 0
            )
        }

        /**
         * The framework calls this to allocate an array of the requested size, filled with nulls.
         */
        override fun newArray(size: Int): Array<AutoLayoutContainer?> {
            return arrayOfNulls(size)
        }
    }
}
