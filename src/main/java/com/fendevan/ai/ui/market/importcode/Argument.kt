/*
 * Carries the scanned import code string as a Parcelable that writes and reads that one string in
 * the same order.
 */
package com.fendevan.ai.ui.market.importcode

import android.os.Parcel
import android.os.Parcelable

data class Argument(
    val codeData: String
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Argument> = object : Parcelable.Creator<Argument> {
            override fun createFromParcel(parcel: Parcel): Argument {
                // Throws if the parcel holds a null string, because the read result is forced to
                // be non-null.
                return Argument(
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Argument?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(codeData)
    }
}
