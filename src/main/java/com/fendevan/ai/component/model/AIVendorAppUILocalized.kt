/*
 * Holds an optional AIVendorAppUI under en. It is parcelled as a presence int followed, when set,
 * by the nested object's fields, the same null-flag scheme AIVendorAppUIConfig uses one level up.
 */
package com.fendevan.ai.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AIVendorAppUILocalized(
    val en: AIVendorAppUI?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIVendorAppUILocalized> {
            override fun createFromParcel(parcel: Parcel) = AIVendorAppUILocalized(
                if (parcel.readInt() == 0) null else AIVendorAppUI.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<AIVendorAppUILocalized?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // When en is null, only the single 0 is written, so the reader consumes nothing further
        // for this object.
        if (en == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            en.writeToParcel(dest, flags)
        }
    }
}
