/*
 * Moves the media-selection inputs through a Parcel. writeToParcel writes the fields in a fixed
 * order and ArgumentCreator.createFromParcel reads them back in exactly that order, so any field
 * that is added or reordered must change in both. The media list is written inline as a count
 * followed by each item's fields from TemplateMedia's own writer, and it is read back through
 * TemplateMedia.CREATOR.
 */
package com.fendevan.template.ui.selectmedia

import android.os.Parcel
import android.os.Parcelable

data class SelectTemplateMediaArgument(
    val templateId: String?,
    val fillMedias: List<TemplateMedia>,
    val enableFilter: Boolean,
    val type: SelectTemplateMediaType,
    val additionArgument: SelectTemplateMediaAdditionArgument
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.templateId)
        // The count tells the reader how many items follow; an empty list writes only 0.
        dest.writeInt(fillMedias.size)
        for (media in fillMedias) {
            media.writeToParcel(dest, flags)
        }
        dest.writeInt(if (this.enableFilter) 1 else 0)
        dest.writeString(this.type.name)
        dest.writeParcelable(additionArgument, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectTemplateMediaArgument> = ArgumentCreator()
    }


    class ArgumentCreator : Parcelable.Creator<SelectTemplateMediaArgument> {

        override fun createFromParcel(parcel: Parcel): SelectTemplateMediaArgument {
            val templateId = parcel.readString()
            val fillMedias = mutableListOf<TemplateMedia>().apply {
                repeat(parcel.readInt()) {
                    add(TemplateMedia.CREATOR.createFromParcel(parcel))
                }
            }
            val enableFilter = parcel.readInt() != 0
            // valueOf throws IllegalArgumentException if the written name matches no constant, and
            // the !! throws if the name was null.
            val type = SelectTemplateMediaType.valueOf(parcel.readString()!!)
            val additionArgument =
                parcel.readParcelable<SelectTemplateMediaAdditionArgument>(SelectTemplateMediaArgument::class.java.classLoader)

            return SelectTemplateMediaArgument(
                templateId = templateId,
                fillMedias = fillMedias,
                enableFilter = enableFilter,
                type = type,
                additionArgument = additionArgument!!
            )
        }

        override fun newArray(size: Int): Array<SelectTemplateMediaArgument?> = arrayOfNulls(size)
    }

}
