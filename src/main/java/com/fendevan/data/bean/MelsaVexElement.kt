/*
 * Describes one placed element and parcels it by hand: its source strings, centre position, size,
 * rotation, a type code from the FLOW_FRAME_TYPE_* constants, and optional constraints and
 * bounding box. writeToParcel writes the fields in declaration order. Each optional part is
 * preceded by an int flag, 0 for null and 1 otherwise, and the object follows only when present.
 * createFromParcel reads the same sequence, so any field added or reordered must change in both
 * methods.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.fendevan.data.project.ProjectData
import kotlinx.parcelize.parcelableCreator

data class MelsaVexElement(
    @ProjectData
    var uuid: String = "",
    val src: String = "",
    var localSavePath: String = "",
    val svg: String = "",
    /**
     * 中心坐标位置
     */
    @ProjectData
    val centerX: Float = 0f,
    @ProjectData
    val centerY: Float = 0f,
    @ProjectData
    var width: Float = 0f,
    @ProjectData
    var height: Float = 0f,
    /**
     * 旋转弧度
     */
    @ProjectData
    val radians: Float = 0f,
    /**
     * 取值见 FLOW_FRAME_TYPE_* 常量
     */
    @ProjectData
    val type: Int = 0,
    @ProjectData
    val constraints: Constraints? = null,
    @ProjectData
    val boundingBox: FlowSVGElementBoundingBox? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reader applies !! to each of these four strings. It relies on this side always writing
     * the non-null values that the declared types guarantee.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(src)
        dest.writeString(localSavePath)
        dest.writeString(svg)
        dest.writeFloat(centerX)
        dest.writeFloat(centerY)
        dest.writeFloat(width)
        dest.writeFloat(height)
        dest.writeFloat(radians)
        dest.writeInt(type)
        // Presence flag for constraints: 0 means nothing follows, and any other value means a
        // Constraints record comes next.
        dest.writeInt(
            when (constraints) {
                null -> {
                    0
                }
                else -> {
                    1
                }
            }
        )
        constraints?.writeToParcel(dest, flags)
        dest.writeInt(
            when (boundingBox) {
                null -> {
                    0
                }
                else -> {
                    1
                }
            }
        )
        boundingBox?.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<MelsaVexElement> {
        override fun createFromParcel(parcel: Parcel): MelsaVexElement {
            // Reads in write order: four strings, five floats, the type int, then, for each
            // optional part, a flag where 0 yields null and any other value reads the object.
            // Constraints is built through kotlinx.parcelize's parcelableCreator rather than a
            // hand-written CREATOR.
            return MelsaVexElement(
                uuid = parcel.readString()!!,
                src = parcel.readString()!!,
                localSavePath = parcel.readString()!!,
                svg = parcel.readString()!!,
                centerX = parcel.readFloat(),
                centerY = parcel.readFloat(),
                width = parcel.readFloat(),
                height = parcel.readFloat(),
                radians = parcel.readFloat(),
                type = parcel.readInt(),
                constraints = when (parcel.readInt()) {
                    0 -> null
                    else -> parcelableCreator<Constraints>().createFromParcel(parcel)
                },
                boundingBox = when (parcel.readInt()) {
                    0 -> null
                    else -> FlowSVGElementBoundingBox.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<MelsaVexElement?> {
            return arrayOfNulls(size)
        }
    }
}
