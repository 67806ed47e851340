/*
 * Holds a font author's name and description and makes them Parcelable by hand. writeToParcel
 * writes the two strings in a fixed order and FontAuthorInfoCreator reads them back in that same
 * order, so both must change together.
 */
package com.fendevan.videogenerator.font

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FontAuthorInfo(
    val name: String = "",
    val description: String = ""
) : Parcelable {
    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FontAuthorInfo> = FontAuthorInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.apply {
            writeString(name)
            writeString(description)
        }
    }

    class FontAuthorInfoCreator : Parcelable.Creator<FontAuthorInfo> {
        override fun createFromParcel(parcel: Parcel): FontAuthorInfo {
            // Both reads assert non-null, which holds because name and description are non-null
            // Strings that writeToParcel always writes.
            return FontAuthorInfo(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(limit: Int): Array<FontAuthorInfo?> {
            return arrayOfNulls(limit)
        }
    }
}
