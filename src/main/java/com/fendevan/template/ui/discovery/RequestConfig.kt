/*
 * Pair of request flags, both true by default, written to a Parcel by hand.
 */
package com.fendevan.template.ui.discovery

import android.os.Parcel
import android.os.Parcelable

data class RequestConfig(
    val needCollectionRequest: Boolean = true,
    val needAdvertisingRequest: Boolean = true,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag goes out as one int, 1 or 0; createFromParcel must read them in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (needCollectionRequest) 1 else 0)
        out.writeInt(if (needAdvertisingRequest) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RequestConfig> {
        override fun createFromParcel(parcel: Parcel): RequestConfig {
            val l = parcel.readInt()
            val r = parcel.readInt()
            // Any nonzero int reads back as true.
            return RequestConfig(l != 0, r != 0)
        }

        override fun newArray(size: Int): Array<RequestConfig?> {
            return arrayOfNulls(size)
        }

    }
}
