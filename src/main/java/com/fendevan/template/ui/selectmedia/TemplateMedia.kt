/*
 * Describes one selectable media item and parcels it field by field: writeToParcel and
 * MediaCreator.createFromParcel must keep the same order, with booleans stored as 1 or 0 ints.
 * index and color are vars inside a data class, so changing them after creation also changes
 * equals and hashCode.
 */
package com.fendevan.template.ui.selectmedia

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.ai.AIResultInfo

data class TemplateMedia(
    val uuid: String,
    val identifier: String,
    val path: String?,
    val isCutout: Boolean = false,
    val isVideo: Boolean = false,
    val durationUs: Long = 0L,
    val aiResultInfo: AIResultInfo? = null,
    var index: Int = -1,
    var color: Int = -1,
) : Parcelable {
    class MediaCreator : Parcelable.Creator<TemplateMedia> {

        override fun createFromParcel(parcel: Parcel): TemplateMedia {
            // uuid and identifier are read with !!, so a parcel holding null for either throws
            // NullPointerException here.
            return TemplateMedia(
                uuid = parcel.readString()!!,
                identifier = parcel.readString()!!,
                path = parcel.readString(),
                isCutout = parcel.readInt() != 0,
                isVideo = parcel.readInt() != 0,
                durationUs = parcel.readLong(),
                aiResultInfo = parcel.readParcelable(TemplateMedia::class.java.classLoader),
                index = parcel.readInt(),
                color = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TemplateMedia?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(identifier)
        dest.writeString(path)
        dest.writeInt(if (isCutout) 1 else 0)
        dest.writeInt(if (isVideo) 1 else 0)
        dest.writeLong(durationUs)
        // A null aiResultInfo is written as a null marker, which readParcelable turns back into
        // null.
        dest.writeParcelable(aiResultInfo, flags)
        dest.writeInt(index)
        dest.writeInt(color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateMedia> = MediaCreator()
    }
}
