/*
 * Holds the current search state (input text, color filter, orientation filter and author) so it
 * can travel through a Parcel. writeToParcel and createFromParcel must keep the same field order.
 * The nullable orientation is framed by a presence flag, so an orientation of 0 comes back as 0
 * rather than null.
 */
package com.fendevan.flowmaterial.ui.aggregationsearch

import android.os.Parcel
import android.os.Parcelable

data class SearchParam(
    val currentInputText: String? = null,
    val currentColorFilter: String? = null,
    val currentOrientationFilter: Int? = null,
    val currentAuthor: String? = null
) : Parcelable {

    class SearchParamCreator : Parcelable.Creator<SearchParam> {
        override fun createFromParcel(parcel: Parcel): SearchParam {
            // Reads in write order: text, color, then the flag, then the value only if the flag is
            // nonzero, then author.
            return SearchParam(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SearchParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currentInputText)
        out.writeString(currentColorFilter)
        // A present value is written as flag 1 followed by the value; an absent one as a single 0
        currentOrientationFilter?.also { out.writeInt(1) }.let { out.writeInt(currentOrientationFilter ?: 0) }
        out.writeString(currentAuthor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchParam> = SearchParamCreator()
    }
}
