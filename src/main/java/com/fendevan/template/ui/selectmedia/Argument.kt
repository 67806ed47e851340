/*
 * Packs a draft's brief, page, meta, full draft and its media list into one Parcelable.
 * writeToParcel and CREATOR.createFromParcel must use the same order: four parcelables, then the
 * media count, then each media info. Any change to one side must be mirrored in the other.
 */
package com.fendevan.template.ui.selectmedia

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.template.component.model.TemplateMediaInfo

data class Argument(
    val draftBrief: DraftBrief,
    val draftPage: DraftPage,
    val draftMeta: DraftMeta,
    val draft: Draft,
    val mediaInfos: List<TemplateMediaInfo>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written with writeParcelable, so each value is stored with its class name and read back
        // through readParcelable with Argument's class loader.
        dest.writeParcelable(draftBrief, flags)
        dest.writeParcelable(draftPage, flags)
        dest.writeParcelable(draftMeta, flags)
        dest.writeParcelable(draft, flags)
        // The count goes first so the reader knows how many entries follow; an empty list writes 0
        // and reads nothing back.
        dest.writeInt(mediaInfos.size)
        for (mediaInfo in mediaInfos) {
            // Each entry is written flat, without a class name, so the reader must rebuild it
            // through TemplateMediaInfo.CREATOR directly, as createFromParcel does.
            mediaInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Argument> {
            override fun createFromParcel(parcel: Parcel): Argument {
                // The non-null assertion throws if the parcel holds a null here; the writer only
                // writes these four non-null properties.
                val draftBrief: DraftBrief =
                    parcel.readParcelable(Argument::class.java.classLoader)!!
                val draftPage: DraftPage = parcel.readParcelable(Argument::class.java.classLoader)!!
                val draftMeta: DraftMeta = parcel.readParcelable(Argument::class.java.classLoader)!!
                val draft: Draft = parcel.readParcelable(Argument::class.java.classLoader)!!
                val mediaInfoCount: Int = parcel.readInt()
                val mediaInfos: MutableList<TemplateMediaInfo> = mutableListOf()
                for (i in 0 until mediaInfoCount) {
                    mediaInfos.add(TemplateMediaInfo.CREATOR.createFromParcel(parcel))
                }
                return Argument(
                    draftBrief, draftPage, draftMeta, draft, mediaInfos
                )
            }

            override fun newArray(size: Int): Array<Argument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
