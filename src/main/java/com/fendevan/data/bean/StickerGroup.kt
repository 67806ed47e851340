/*
 * Describes a timed group of sticker elements, with its size, keyframe state, start and length in
 * microseconds, and lock flags, plus a derived end time and rotation. Most fields carry Gson keys
 * and the ProjectData mark, while renderOrder, manualLocked and lockedInEditor have no
 * SerializedName. The Parcel form nests each StickerElement and the KeyframeContext through their
 * own writers and creators, all in one fixed sequence.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fendevan.data.project.ProjectData
import com.fendevan.vlog.base.extensions.radiansToAngle
import com.google.gson.annotations.SerializedName

@Keep
data class StickerGroup(
        @ProjectData
        @SerializedName("elements")
        var elements: List<StickerElement> = emptyList(),

        @ProjectData
        @SerializedName("height")
        var height: Float = 0f,

        @ProjectData
        @SerializedName("keyframeContext")
        var keyframeContext: KeyframeContext = KeyframeContext(),

        @ProjectData
        @SerializedName("lengthUs")
        var lengthUs: Long = 0,

        @ProjectData
        @SerializedName("locked")
        var locked: Boolean = false,

        @ProjectData
        @SerializedName("startUs")
        var startUs: Long = 0,

        @ProjectData
        @SerializedName("uuid")
        var uuid: String = "",

        @ProjectData
        @SerializedName("width")
        var width: Float = 0f,

        var renderOrder: Int = 0,

        @ProjectData
        var manualLocked: Boolean = false,

        @ProjectData
        var lockedInEditor: Boolean = false
) : Parcelable {

    /**
     * Builds a list of every element's uuid and checks membership. A null argument gives false
     * because element uuids are non-null, and duplicate uuids among elements do not change the
     * result.
     */
    fun containUUID(uuid: String?): Boolean = elements.map { it.uuid }.contains(uuid)

    /**
     * For example, startUs 2_000_000 and lengthUs 500_000 give endUs 2_500_000.
     */
    val endUs: Long
        get() = startUs + lengthUs

    val rotationDeg: Float
        get() = keyframeContext.original.radians.radiansToAngle()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The element count goes first so that createFromParcel can size its list and read exactly
        // that many elements before the height.
        out.writeInt(elements.size)
        elements.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeFloat(height)
        keyframeContext.writeToParcel(out, flags)
        out.writeLong(lengthUs)
        // Booleans are stored as 1 or 0 and read back as != 0.
        out.writeInt(if (locked) 1 else 0)
        out.writeLong(startUs)
        out.writeString(uuid)
        out.writeFloat(width)
        out.writeInt(renderOrder)
        out.writeInt(if (manualLocked) 1 else 0)
        out.writeInt(if (lockedInEditor) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StickerGroup> {
            override fun createFromParcel(parcel: Parcel) = StickerGroup(
                MutableList(parcel.readInt()) {
                    StickerElement.CREATOR.createFromParcel(parcel)
                },
                parcel.readFloat(),
                KeyframeContext.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<StickerGroup?> {
                return arrayOfNulls(size)
            }

        }
    }
}
