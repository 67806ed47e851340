/*
 * Pairs a mask's uuid with its SVG markup and parcels both as strings, in the same order for write
 * and read.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MosaicMask(
    var uuid: String = "",
    var svgContent: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MosaicMask> {
            // readString()!! throws on a null string; writeToParcel never writes one, because both
            // fields are non-null.
            override fun createFromParcel(parcel: Parcel) = MosaicMask(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<MosaicMask>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(svgContent)
    }
}
