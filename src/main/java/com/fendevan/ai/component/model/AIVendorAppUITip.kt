/*
 * Pairs a good/bad body with display settings: a display-count limit plus mode and position
 * strings. The body is parcelled first through its own writer, then the three scalar fields.
 * CREATOR reads them back in exactly that order, so reordering either side shifts every later
 * read.
 */
package com.fendevan.ai.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIVendorAppUITip(
    @SerializedName("body")
    val body: AIVendorAppUIGoodBadBody,
    @SerializedName("maxDisplayCount")
    val maxDisplayCount: Int,
    @SerializedName("mode")
    val mode: String,
    @SerializedName("position")
    val position: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIVendorAppUITip> {
            override fun createFromParcel(parcel: Parcel) = AIVendorAppUITip(
                body = AIVendorAppUIGoodBadBody.CREATOR.createFromParcel(parcel),
                maxDisplayCount = parcel.readInt(),
                mode = parcel.readString()!!,
                position = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<AIVendorAppUITip?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        body.writeToParcel(dest, flags)
        dest.writeInt(maxDisplayCount)
        dest.writeString(mode)
        dest.writeString(position)
    }
}
