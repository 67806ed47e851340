/*
 * Wraps a font's license text and makes it Parcelable by hand: writeToParcel writes the single
 * description string and FontLicenseCreator reads it back.
 */
package com.fendevan.videogenerator.font

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FontLicense(
    val description: String = ""
) : Parcelable {
    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FontLicense> = FontLicenseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.apply {
            writeString(description)
        }
    }

    class FontLicenseCreator : Parcelable.Creator<FontLicense> {
        override fun createFromParcel(parcel: Parcel): FontLicense {
            // The non-null assertion holds because writeToParcel always writes description, which
            // is a non-null String.
            return FontLicense(
                parcel.readString()!!,
            )
        }

        override fun newArray(limit: Int): Array<FontLicense?> {
            return arrayOfNulls(limit)
        }
    }
}
