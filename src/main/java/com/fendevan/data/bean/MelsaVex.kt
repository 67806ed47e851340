/*
 * A timed, lockable clip made of sticker elements, with optional media info and a keyframe
 * context, that can travel through an Android Parcel. writeToParcel writes its fields in one fixed
 * order, and CREATOR.createFromParcel must read them back in exactly that order. Lists and the
 * nullable media info get a leading int (a count or a 0/1 flag), so the reader knows how many
 * bytes follow.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.data.project.ProjectData

@StabilityInferred(parameters = 0)
data class MelsaVex(
    @ProjectData
    var uuid: String = "",
    @ProjectData
    var data: MelsaVexData = MelsaVexData(),
    @ProjectData
    var elements: List<MelsaVexStickerElement> = emptyList(),
    @ProjectData
    var melsaVexMediaInfo: MelsaVexMediaInfo? = null,
    @ProjectData
    var keyframeContext: KeyframeContext = KeyframeContext(),
    @ProjectData
    var locked: Boolean = false,
    @ProjectData
    var startUs: Long = 0L,
    @ProjectData
    var lengthUs: Long = 0L
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MelsaVex> = object : Parcelable.Creator<MelsaVex> {
            override fun createFromParcel(parcel: Parcel): MelsaVex {
                // uuid is non-null when written, so the assertion holds for parcels produced by
                // writeToParcel.
                val uuid = parcel.readString()!!
                val data = MelsaVexData.CREATOR.createFromParcel(parcel)
                // The count comes before the elements. For example, a count of 2 means two element
                // reads happen before the media flag is read.
                val elementCount = parcel.readInt()
                val elements = ArrayList<MelsaVexStickerElement>(elementCount)
                for (i in 0 until elementCount) {
                    elements.add(MelsaVexStickerElement.CREATOR.createFromParcel(parcel))
                }
                // A 0/1 flag records whether melsaVexMediaInfo is present. On 0 no media bytes
                // follow.
                val info =
                    if (parcel.readInt() == 0) null else MelsaVexMediaInfo.CREATOR.createFromParcel(
                        parcel
                    )
                val keyframeContext = KeyframeContext.CREATOR.createFromParcel(parcel)
                // Any nonzero int reads as true. writeToParcel only writes 1 or 0.
                val locked = parcel.readInt() != 0
                val startUs = parcel.readLong()
                val lengthUs = parcel.readLong()
                return MelsaVex(
                    uuid,
                    data,
                    elements,
                    info,
                    keyframeContext,
                    locked,
                    startUs,
                    lengthUs
                )
            }

            override fun newArray(size: Int): Array<MelsaVex?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Checks the elements inside data, not the outer elements list. Returns false when that list
     * is empty or no element has type 3 or 4.
     */
    fun canResizeXY(): Boolean {
        return data?.elements?.any { it.type == 3 || it.type == 4 }
            ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        data.writeToParcel(dest, flags)
        // Writing the size first lets the reader size its loop. An empty list writes 0 and no
        // element bytes.
        dest.writeInt(elements.size)
        elements.forEach { it.writeToParcel(dest, flags) }
        if (melsaVexMediaInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            melsaVexMediaInfo?.writeToParcel(dest, flags)
        }
        keyframeContext.writeToParcel(dest, flags)
        // Parcel has no boolean slot here, so the flag is stored as the int 1 or 0.
        dest.writeInt(if (locked) 1 else 0)
        dest.writeLong(startUs)
        dest.writeLong(lengthUs)
    }
}
