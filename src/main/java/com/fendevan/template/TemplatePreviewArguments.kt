/*
 * Holds a list of templates, a position index and a list of template media info as a Parcelable,
 * with all three properties mutable. Each list is written as a count followed by its items, and
 * the reader uses that count to size its list and loop. Templates go through writeParcelable and
 * readParcelable, which carry class information. Media info entries are written and read through
 * TemplateMediaInfo's own writeToParcel and CREATOR.
 */
package com.fendevan.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.model.TemplateMediaInfo

@Keep
data class TemplatePreviewArguments @JvmOverloads constructor(
    var templates: List<Template> = emptyList(),
    var index: Int = 0,
    var templateMediaInfoList: List<TemplateMediaInfo> = emptyList()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplatePreviewArguments> = PreviewArgumentsCreator()
    }

    class PreviewArgumentsCreator : Parcelable.Creator<TemplatePreviewArguments> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TemplatePreviewArguments {

            val templateSize = parcel.readInt()
            // Templates are taken as read, without dropping or checking null entries
            val templates = ArrayList<Template?>(templateSize)
            for (ix in 0 until templateSize) {
                templates.add(parcel.readParcelable(TemplatePreviewArguments::class.java.classLoader))
            }

            // Read between the two lists because writeToParcel writes it there.
            val index = parcel.readInt()
            val templateMediaInfoSize = parcel.readInt()
            val templateMediaInfoList = ArrayList<TemplateMediaInfo>(templateMediaInfoSize)
            for (ix in 0 until templateMediaInfoSize) {
                // Each entry is read directly through the known CREATOR with no class tag,
                // matching the direct writeToParcel calls on the write side.
                templateMediaInfoList.add(TemplateMediaInfo.CREATOR.createFromParcel(parcel))
            }

            return TemplatePreviewArguments(templates as List<Template>, index, templateMediaInfoList)
        }

        override fun newArray(size: Int): Array<TemplatePreviewArguments?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(templates.size)
        for (template in templates) {
            out.writeParcelable(template, flags)
        }
        out.writeInt(index)
        out.writeInt(templateMediaInfoList.size)
        for (templateMediaInfo in templateMediaInfoList) {
            // Writing the entry's fields in place, not via writeParcelable, means no class name is
            // stored; the reader must therefore call TemplateMediaInfo.CREATOR itself.
            templateMediaInfo.writeToParcel(out, flags)
        }
    }
}
