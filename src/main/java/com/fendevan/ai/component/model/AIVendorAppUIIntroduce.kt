/*
 * Describes intro content in which every field may be null. Each nullable non-string field is
 * parcelled behind a presence int. writeToParcel and createFromParcel walk the fields in the same
 * order: comparable, images, message, title, tutorial. The strings need no flag because Parcel's
 * writeString and readString carry null themselves.
 */
package com.fendevan.ai.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class AIVendorAppUIIntroduce(
    @SerializedName("comparable")
    val comparable: Boolean?,
    @SerializedName("images")
    val images: List<Image>?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("tutorial")
    val tutorial: Tutorial?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIVendorAppUIIntroduce> {
            override fun createFromParcel(parcel: Parcel) = AIVendorAppUIIntroduce(
                comparable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                images = if (parcel.readInt() == 0) null else mutableListOf<Image>().apply {
                    repeat(parcel.readInt()) {
                        add(Image.CREATOR.createFromParcel(parcel))
                    }
                },
                message = parcel.readString(),
                title = parcel.readString(),
                tutorial = if (parcel.readInt() == 0) null else parcelableCreator<Tutorial>().createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<AIVendorAppUIIntroduce?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (comparable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (comparable) 1 else 0)
        }
        // An empty list is still written as flag 1 and size 0, so it reads back as an empty list,
        // not as null.
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(images.size)
            images.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(message)
        dest.writeString(title)
        if (tutorial == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tutorial.writeToParcel(dest, flags)
        }
    }
}
