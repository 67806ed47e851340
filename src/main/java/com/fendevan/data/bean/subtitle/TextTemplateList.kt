/*
 * Groups text templates under a category name. It writes the group into a Parcel as a count, then
 * each template, then the category.
 */
package com.fendevan.data.bean.subtitle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TextTemplateList(val list: List<TextTemplate> = listOf(), val category: String = "") :
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many templates come before the category. An
        // empty list writes 0, and only the category follows.
        parcel.writeInt(list.size)
        list.forEach {
            // Templates are written inline, so they must be read back with TextTemplate.CREATOR
            // directly.
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextTemplateList> {
        override fun createFromParcel(parcel: Parcel): TextTemplateList {
            val list = mutableListOf<TextTemplate>()
            // A count of 3 means three template reads, which leaves the parcel positioned at the
            // category string.
            repeat(parcel.readInt()) {
                list.add(TextTemplate.CREATOR.createFromParcel(parcel))
            }
            return TextTemplateList(
                list, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TextTemplateList?> {
            return arrayOfNulls(size)
        }
    }
}
