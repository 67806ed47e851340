/*
 * Holds a title, a message and an image list for one side of a good/bad comparison. It is
 * parcelled as a count-prefixed list of Image records followed by the two strings.
 */
package com.fendevan.ai.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIVendorAppUIGoodBadBodyContent(
    @SerializedName("images")
    val images: List<Image>,
    @SerializedName("message")
    val message: String,
    @SerializedName("title")
    val title: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIVendorAppUIGoodBadBodyContent> {
            override fun createFromParcel(parcel: Parcel) = AIVendorAppUIGoodBadBodyContent(
                images = mutableListOf<Image>().apply {
                    // The count written first by writeToParcel sets how many Image records to
                    // read. For example, a count of 2 reads two Image blocks before message, and a
                    // count of 0 yields an empty list.
                    repeat(parcel.readInt()) {
                        add(Image.CREATOR.createFromParcel(parcel))
                    }
                },
                message = parcel.readString()!!,
                title = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<AIVendorAppUIGoodBadBodyContent?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size must come before the items, since the reader has no other way to tell where the
        // list ends.
        dest.writeInt(images.size)
        images.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(message)
        dest.writeString(title)
    }
}
