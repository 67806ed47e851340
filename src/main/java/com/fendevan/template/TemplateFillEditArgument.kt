/*
 * Bundles a draft brief, page and meta, an entry-path code, an optional full draft and video
 * slices into one Parcelable argument. writeToParcel and FillEditArgumentCreator form a pair:
 * every field is written and read in the same order. The slice list is framed by a count written
 * before its items. As a data class, its equality, hashing and copy come from these six
 * constructor fields.
 */
package com.fendevan.template

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.VideoSlice

data class TemplateFillEditArgument(
        val draftBrief: DraftBrief,
        val draftPage: DraftPage,
        val draftMeta: DraftMeta,
        val enterPath: Int,
        val draft: Draft? = null,
        val videoSlices: List<VideoSlice> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order must match createFromParcel exactly; moving a field on either side shifts
        // every later read.
        out.writeParcelable(draftBrief, flags)
        out.writeParcelable(draftPage, flags)
        out.writeParcelable(draftMeta, flags)
        out.writeInt(enterPath)
        // draft may be null; writeParcelable records the null, so readParcelable gives it back as
        // null.
        out.writeParcelable(draft, flags)
        // Count prefix: with two slices, 2 is written, then two parcelables follow, and the reader
        // loops twice.
        out.writeInt(videoSlices.size)
        for (videoSlice in videoSlices) {
            out.writeParcelable(videoSlice, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateFillEditArgument> = FillEditArgumentCreator()
    }

    class FillEditArgumentCreator : Parcelable.Creator<TemplateFillEditArgument> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TemplateFillEditArgument {

            // The first three fields are asserted non-null, so a parcel without them throws
            // NullPointerException here.
            val draftBrief = parcel.readParcelable<DraftBrief>(TemplateFillEditArgument::class.java.classLoader)!!
            val draftPage = parcel.readParcelable<DraftPage>(TemplateFillEditArgument::class.java.classLoader)!!
            val draftMeta = parcel.readParcelable<DraftMeta>(TemplateFillEditArgument::class.java.classLoader)!!
            val enterPath = parcel.readInt()
            // No assertion here, matching the nullable draft property.
            val draft = parcel.readParcelable<Draft>(TemplateFillEditArgument::class.java.classLoader)
            val videoSlicesSize = parcel.readInt()
            // Slices are taken as read, without dropping or checking null entries
            val videoSlices = ArrayList<VideoSlice?>(videoSlicesSize)
            for (ix in 0 until videoSlicesSize) {
                videoSlices.add(parcel.readParcelable(TemplateFillEditArgument::class.java.classLoader))
            }
            // All six constructor arguments are passed, so the defaults never apply on this path.
            return TemplateFillEditArgument(draftBrief, draftPage, draftMeta, enterPath, draft, videoSlices as List<VideoSlice>)
        }

        override fun newArray(size: Int): Array<TemplateFillEditArgument?> = arrayOfNulls(size)
    }
}
