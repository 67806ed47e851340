/*
 * Wraps a single string, which Gson maps from the JSON key default, and passes it through a Parcel
 * as one string that CREATOR writes and reads back.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VoicePreview(
    @SerializedName("default")
    val default: String = "",
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoicePreview> {
        override fun createFromParcel(parcel: Parcel): VoicePreview {
            return VoicePreview(parcel)
        }

        override fun newArray(size: Int): Array<VoicePreview?> {
            return arrayOfNulls(size)
        }
    }
}
