/*
 * Holds four string settings and carries them across Android Parcels. The secondary constructor
 * reads them back in the same order that writeToParcel writes them, and CREATOR relies on that to
 * rebuild instances.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RequestAuthorization(
    val type: String = "",
    val apiKeyPosition: String = "",
    val apiKeyPairKey: String = "",
    val apiKeyPrefix: String = "",
) : Parcelable {
    /**
     * Reads the four strings by position, so their order must match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(apiKeyPosition)
        parcel.writeString(apiKeyPairKey)
        parcel.writeString(apiKeyPrefix)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestAuthorization> {
        override fun createFromParcel(parcel: Parcel): RequestAuthorization {
            return RequestAuthorization(parcel)
        }

        override fun newArray(size: Int): Array<RequestAuthorization?> {
            return arrayOfNulls(size)
        }
    }
}
