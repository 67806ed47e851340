/*
 * Parcelable form of one JSON showcase record, written and read as three strings: prompt, size,
 * then file name.
 */
package com.fendevan.ai.ui.showcase.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShowcaseJsonItem(
    val prompt: String ="",
    val size: String ="",
    val filename: String = ""
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(prompt)
        writeString(size)
        writeString(filename)
    }

    class ShowcaseJsonItemCreator : Parcelable.Creator<ShowcaseJsonItem> {
        /**
         * Reads in write order; the !! calls hold because these non-null strings are never written
         * as null.
         */
        override fun createFromParcel(parcel: Parcel) = ShowcaseJsonItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<ShowcaseJsonItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowcaseJsonItem> = ShowcaseJsonItemCreator()
    }
}
