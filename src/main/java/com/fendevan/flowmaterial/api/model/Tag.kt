package com.fendevan.flowmaterial.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A keyword of a material (shown on the detail sheet, stored as JSON by TagConverter).
 */
@Keep
data class Tag(
        @SerializedName("name") val name: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel) = Tag(parcel.readString() ?: "")

            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
        }
    }
}
