/*
 * Carries the arguments for publishing a template through a Parcel: a draft brief, an image-text
 * flag, an optional video path, an optional template and two lists. writeToParcel and
 * createFromParcel must handle the fields in the same order. Each list is written as a count
 * followed by its items, so adding or moving a field means changing both sides together.
 */
package com.fendevan.template.ui.publish

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.template.component.model.MediaTemplate

data class PublishTemplateArgument(
    val draftBrief: DraftBrief,
    val isImageTextTemplate: Boolean,
    val workVideoFilePath: String?,
    val template: MediaTemplate?,
    val drafts: List<Draft> = emptyList(),
    val draftPages: List<DraftPage> = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(draftBrief, flags)
        // The flag is stored as 1 or 0, and reading treats any nonzero value as true.
        out.writeInt(if (isImageTextTemplate) 1 else 0)
        out.writeString(workVideoFilePath)
        out.writeParcelable(template, flags)
        // The count goes first so the reader knows how many items follow; an empty list writes
        // just 0.
        out.writeInt(drafts.size)
        drafts.forEach { out.writeParcelable(it, flags) }
        out.writeInt(draftPages.size)
        draftPages.forEach { out.writeParcelable(it, flags) }
    }

    companion object {
        /**
         * The field is exposed as static because that is where the Android framework looks up
         * CREATOR.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PublishTemplateArgument> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): PublishTemplateArgument {
                // The !! relies on writeToParcel always writing the non-null draftBrief first.
                val draftBrief = source.readParcelable<DraftBrief>(PublishTemplateArgument::class.java.classLoader)!!
                val isImageTextTemplate = source.readInt() != 0
                val workVideoFilePath = source.readString()
                val template = source.readParcelable<MediaTemplate>(PublishTemplateArgument::class.java.classLoader)
                val draftsSize = source.readInt()
                // The list is sized from the count written before the items, and the items are
                // read back in the order they were written.
                val drafts = ArrayList<Draft?>(draftsSize)
                for (i in 0 until draftsSize) {
                    drafts.add(source.readParcelable<Draft>(PublishTemplateArgument::class.java.classLoader))
                }
                val draftPagesSize = source.readInt()
                val draftPages = ArrayList<DraftPage?>(draftPagesSize)
                for (i in 0 until draftPagesSize) {
                    draftPages.add(source.readParcelable<DraftPage>(PublishTemplateArgument::class.java.classLoader))
                }
                return PublishTemplateArgument(
                    draftBrief,
                    isImageTextTemplate,
                    workVideoFilePath,
                    template,
                    drafts as List<Draft>,
                    draftPages as List<DraftPage>
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PublishTemplateArgument>(size)
        }
    }
}
