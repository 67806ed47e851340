/*
 * Describes one media clip: its file path, timing in microseconds, video flag, rotation, zoom
 * type, optional filter, optional effect slices and optional transition. It can be written to and
 * rebuilt from an Android Parcel. The writer and CREATOR must handle fields in the same order. The
 * effect slice list is encoded as a presence flag, then a count, then each slice. This keeps a
 * null list distinct from an empty one.
 */
package com.fendevan.template.component.model

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.EffectSlice
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.SliceTransition

class TemplateMediaInfo(
    val path: String,
    val durationUs: Long,
    val startTimeUs: Long,
    val isVideo: Boolean,
    val rotation: Float,
    val zoomType: Byte,
    val filterInfo: FilterInfo?,
    val effectSlices: List<EffectSlice>?,
    val transition: SliceTransition?,
    var id: Int = 0,
) : Parcelable {

    /**
     * Subtracts the start offset from durationUs without clamping. For example, durationUs
     * 5_000_000 and startTimeUs 1_000_000 give 4_000_000. If the start exceeds the duration, the
     * result is negative.
     */
    fun durationUsToEnd(): Long {
        return durationUs - startTimeUs
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeLong(durationUs)
        out.writeLong(startTimeUs)
        out.writeInt(if (isVideo) 1 else 0)
        out.writeFloat(rotation)
        out.writeByte(zoomType)
        out.writeParcelable(filterInfo, flags)
        // A null list writes only 0. An empty list writes 1 and then a count of 0, and it is
        // rebuilt as an empty list rather than null.
        if (effectSlices == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(effectSlices.size)
            effectSlices.forEach {
                // Each slice is written with its class name through writeParcelable, so the reader
                // can restore it with the class loader.
                out.writeParcelable(it, flags)
            }
        }
        out.writeParcelable(transition, flags)
        out.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateMediaInfo> = object : Parcelable.Creator<TemplateMediaInfo> {
            override fun createFromParcel(parcel: Parcel): TemplateMediaInfo {
                // path is non-null in the constructor and is always written, so the read asserts
                // it with !!.
                val path = parcel.readString()!!
                val durationUs = parcel.readLong()
                val startTimeUs = parcel.readLong()
                val isVideo = parcel.readInt() != 0
                val rotation = parcel.readFloat()
                val zoomType = parcel.readByte()
                val filterInfo = parcel.readParcelable<FilterInfo>(TemplateMediaInfo::class.java.classLoader)
                // The list is typed EffectSlice? because readParcelable returns a nullable value
                // for each entry.
                val effectSlices = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The ArrayList is presized with the count that was written, so reading
                    // exactly that many entries fills it without resizing.
                    val list = ArrayList<EffectSlice?>(size)
                    repeat(size) {
                        list.add(parcel.readParcelable(TemplateMediaInfo::class.java.classLoader))
                    }
                    list
                }
                val transition = parcel.readParcelable<SliceTransition>(TemplateMediaInfo::class.java.classLoader)
                val id = parcel.readInt()
                // This cast changes only the static type from ArrayList<EffectSlice?> to
                // List<EffectSlice>?. The elements themselves are not checked for null.
                @Suppress("UNCHECKED_CAST")
                return TemplateMediaInfo(
                    path,
                    durationUs,
                    startTimeUs,
                    isVideo,
                    rotation,
                    zoomType,
                    filterInfo,
                    effectSlices as List<EffectSlice>?,
                    transition,
                    id
                )
            }

            // The framework calls this to size typed arrays. The slots start null.
            override fun newArray(size: Int): Array<TemplateMediaInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
