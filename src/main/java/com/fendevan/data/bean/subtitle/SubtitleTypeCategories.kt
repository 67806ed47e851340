/*
 * Passes a subtitle category and its list of subtitle types through a Parcel: writeToParcel writes
 * the category, then the list size, then each type, and CREATOR reads them back in that same
 * order.
 */
package com.fendevan.data.bean.subtitle

import android.os.Parcel
import android.os.Parcelable

data class SubtitleTypeCategories(val category: SubtitleTypeCategory, val subtitles: List<SubtitleType>) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubtitleTypeCategories> = object : Parcelable.Creator<SubtitleTypeCategories> {

            override fun createFromParcel(source: Parcel): SubtitleTypeCategories {
                val subtitleTypeCategory = SubtitleTypeCategory.CREATOR.createFromParcel(source)
                // The size written by writeToParcel sets how many SubtitleType entries follow;
                // zero gives an empty list.
                val length = source.readInt()
                val subtitleTypeList = ArrayList<SubtitleType>(length)
                repeat(length) {
                    subtitleTypeList.add(SubtitleType.CREATOR.createFromParcel(source))
                }
                return SubtitleTypeCategories(subtitleTypeCategory, subtitleTypeList)
            }

            override fun newArray(size: Int): Array<SubtitleTypeCategories?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here must match createFromParcel exactly, because the parcel holds no field
     * tags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        category.writeToParcel(dest, flags)
        dest.writeInt(subtitles.size)
        subtitles.forEach { it.writeToParcel(dest, flags) }
    }

}
