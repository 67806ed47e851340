/*
 * Carries the AI asset screen's inputs across a Parcel: a draft path, an optional cover URL, an
 * optional brief and an optional draft list. writeToParcel and createFromParcel walk the fields in
 * the same fixed order, so a change to either side must be mirrored in the other.
 */
package com.fendevan.template.ui.aiasset

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief

data class TemplateAIAssetArgument(
    val draftPath: String,
    val templateCoverUrl: String?,
    val draftBrief: DraftBrief?,
    val drafts: List<Draft>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(draftPath)
        parcel.writeString(templateCoverUrl)
        parcel.writeParcelable(draftBrief, flags)
        // A presence flag keeps null apart from empty: two drafts write 1, 2, draft, draft; an
        // empty list writes 1, 0; null writes only 0.
        if (drafts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(drafts.size)
            drafts.forEach { parcel.writeParcelable(it, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<TemplateAIAssetArgument> {
        override fun createFromParcel(parcel: Parcel): TemplateAIAssetArgument {
            // The !! holds only for parcels produced by writeToParcel, which always writes
            // draftPath as a non-null string.
            val draftPath = parcel.readString()!!
            val templateCoverUrl = parcel.readString()
            val draftBrief = parcel.readParcelable<DraftBrief>(TemplateAIAssetArgument::class.java.classLoader)
            val drafts = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                ArrayList<Draft?>(count).apply {
                    repeat(count) {
                        add(parcel.readParcelable(TemplateAIAssetArgument::class.java.classLoader))
                    }
                }
            }
            // The list is built as ArrayList<Draft?> because readParcelable may return null, and
            // the cast relabels it without checking its elements.
            @Suppress("UNCHECKED_CAST")
            return TemplateAIAssetArgument(
                draftPath = draftPath,
                templateCoverUrl = templateCoverUrl,
                drafts = drafts as List<Draft>?,
                draftBrief = draftBrief,
            )
        }

        override fun newArray(size: Int): Array<TemplateAIAssetArgument?> {
            return arrayOfNulls(size)
        }
    }
}
