/*
 * Describes a container node in a grid layout tree, holding leaf elements and nested containers
 * plus timing, padding, lock and keyframe data. The recursive properties walk the tree to list
 * containers or leaves, or to count leaves. writeToParcel and Creator.createFromParcel handle the
 * constructor fields in one fixed order, so they must change together.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.project.ProjectData

@Keep
data class GridContainer(
    @ProjectData
    override var uuid: String = "",
    @ProjectData
    override val type: Int = 0,
    @ProjectData
    override val percent: Float = 0f,
    @ProjectData
    var elements: List<BaseGridElement> = emptyList(),
    @ProjectData
    var keyframeContext: KeyframeContext = KeyframeContext(),
    @ProjectData
    val direction: Int = 0,
    @ProjectData
    var xPadding: Float = -1f,
    @ProjectData
    var yPadding: Float = -1f,
    @ProjectData
    var padding: Float = 0f,
    @ProjectData
    var manualLocked: Boolean = false,
    @ProjectData
    var lockedInEditor: Boolean = false,
    @ProjectData
    var startUs: Long = 0,
    @ProjectData
    var lengthUs: Long = 0,
    val thumbnail: String? = null,
    val name: String? = null,
    val identifier: String? = null
) : BaseGridElement() {

    // An unset (zero) flexbox size is reported as 1
    var flexboxWidth = 0
        get() = if (field == 0) 1 else field
    /**
     * Declared in the class body, so this field and flexboxWidth are not parceled and not part of
     * equals; after a parcel round trip both read as 1.
     */
    var flexboxHeigth = 0
        get() = if (field == 0) 1 else field

    override fun describeContents(): Int = 0

    /**
     * Equality ignores uuid, children and timing: two containers match whenever name and thumbnail
     * match, including when both are null.
     */
    override fun equals(other: Any?): Boolean {
        return other is GridContainer && name == other.name && thumbnail == other.thumbnail
    }

    /**
     * Hashes name alone, which agrees with equals because equal containers share a name; a null
     * name hashes to 0.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }

    /**
     * Pre-order walk: this container first, then each nested container's list in child order, so A
     * with children [leaf, B, C] gives [A, B, C].
     */
    val allContainers: List<GridContainer>
        get() {
            val result = mutableListOf<GridContainer>()

            result.add(this)
            elements.forEach {
                if (it is GridContainer) {
                    result.addAll(it.allContainers)
                }
            }

            return result
        }

    /**
     * Collects only GridElement leaves, depth-first in child order; containers themselves are left
     * out, so a leafless tree gives an empty list.
     */
    val allElements: List<GridElement>
        get() {
            val result = mutableListOf<GridElement>()

            elements.forEach {
                if (it is GridElement) {
                    result.add(it)
                } else if (it is GridContainer) {
                    result.addAll(it.allElements)
                }
            }

            return result
        }

    val totalElementCount: Int
        get() {
            var count = 0
            elements.forEach {
                if (it is GridElement) {
                    count++
                } else if (it is GridContainer) {
                    count += it.totalElementCount
                }
            }

            return count
        }

    /**
     * createFromParcel reads each value back in this same position; children are written as a
     * count followed by one parcelable each.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeInt(type)
        out.writeFloat(percent)
        out.writeInt(elements.size)
        elements.forEach { out.writeParcelable(it, flags) }
        keyframeContext.writeToParcel(out, flags)
        out.writeInt(direction)
        out.writeFloat(xPadding)
        out.writeFloat(yPadding)
        out.writeFloat(padding)
        out.writeInt(if (manualLocked) 1 else 0)
        out.writeInt(if (lockedInEditor) 1 else 0)
        out.writeLong(startUs)
        out.writeLong(lengthUs)
        out.writeString(thumbnail)
        out.writeString(name)
        out.writeString(identifier)
    }

    class Creator : Parcelable.Creator<GridContainer> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GridContainer {
            return GridContainer(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readFloat(),
                mutableListOf<BaseGridElement?>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        // Reads as many children as the count written before them, each restored
                        // through its own class's CREATOR.
                        add(parcel.readParcelable(GridContainer::class.java.classLoader))
                    }
                } as List<BaseGridElement>,
                KeyframeContext.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GridContainer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GridContainer> = Creator()
    }
}
