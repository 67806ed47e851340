/*
 * Wraps an optional AIVendorAppUILocalized so it can cross a Parcel. writeToParcel writes a
 * presence int of 0 or 1, then the nested object's fields only when it is present, and CREATOR
 * reads that int back to decide whether to call the nested creator.
 */
package com.fendevan.ai.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AIVendorAppUIConfig(
    val localized: AIVendorAppUILocalized?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIVendorAppUIConfig> {
            override fun createFromParcel(parcel: Parcel) = AIVendorAppUIConfig(
                if (parcel.readInt() == 0) null else AIVendorAppUILocalized.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<AIVendorAppUIConfig?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag goes first because the reader has to know whether nested data follows before it
        // reads any of it.
        if (localized == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            localized.writeToParcel(dest, flags)
        }
    }
}
