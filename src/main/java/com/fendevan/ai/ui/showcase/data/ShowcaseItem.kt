/*
 * Parcelable showcase entry holding image height and width, a size label, aspect ratio, prompt and
 * cover path; writeToParcel and the creator must handle fields in the same order.
 */
package com.fendevan.ai.ui.showcase.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShowcaseItem(
    var height: Int = -1,
    var width: Int = -1,
    var size: String = "",
    var ratio: Float = 1f,
    val prompt: String ="",
    val coverPath: String = ""
): Parcelable {
    override fun describeContents() = 0

    /**
     * Write order must match createFromParcel: two ints, a string, a float, then two strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(height)
        writeInt(width)
        writeString(size)
        writeFloat(ratio)
        writeString(prompt)
        writeString(coverPath)
    }

    class ShowcaseItemCreator : Parcelable.Creator<ShowcaseItem> {
        /**
         * The !! calls hold because non-null string fields are never written as null.
         */
        override fun createFromParcel(parcel: Parcel) = ShowcaseItem(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<ShowcaseItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the name Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShowcaseItem> = ShowcaseItemCreator()
    }
}
