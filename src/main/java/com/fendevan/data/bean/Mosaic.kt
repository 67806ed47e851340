/*
 * Mosaic settings parcelled as type, size and then an optional mask. A flag int of 1 is followed
 * by the mask's own fields, and 0 means no mask.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Mosaic(
    var type: Int = MOSAIC_TYPE_SQUARE, // 1
    var size: Float = 0f,
    var mask: MosaicMask? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Mosaic> {
            override fun createFromParcel(parcel: Parcel) = Mosaic(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt().run { if (this == 0) null else MosaicMask.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int) = arrayOfNulls<Mosaic>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeFloat(size)
        // run returns Unit here, never null, so the elvis branch writes 0 only when mask itself is
        // null.
        mask?.run {
            out.writeInt(1)
            writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }
}
