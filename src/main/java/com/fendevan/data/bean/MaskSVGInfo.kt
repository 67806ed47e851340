/*
 * Holds one mask SVG's metadata and carries it across Android parcels and Java serialization. The
 * six constructor fields are written and read in declaration order, then resizeProperty, which is
 * not a constructor parameter, is appended last, so both sides must keep that order.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MaskSVGInfo(
    val identifier: String = "",
    val createTimeMs: Long = 0,
    var imagePath: String = "",
    val ratioWidth: Double = 0.0,
    val ratioHeight: Double = 0.0,
    val resourceLibraryType: Int = 0
) : Parcelable, Serializable {
    /** How a frame's SVG stretches when resized (read by MaskRenderer, set from the SVG's own switches). */
    var resizeProperty: ResizeProperty? = null

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaskSVGInfo> {
            override fun createFromParcel(parcel: Parcel) = MaskSVGInfo(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt()
            ).apply {
                // resizeProperty sits outside the constructor, so it is restored after
                // construction. Being a body property of a data class, it is also ignored by
                // equals, hashCode and copy.
                resizeProperty = parcel.readValue(MaskSVGInfo::class.java.classLoader) as ResizeProperty?
            }

            override fun newArray(size: Int) = arrayOfNulls<MaskSVGInfo>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeLong(createTimeMs)
        out.writeString(imagePath)
        out.writeDouble(ratioWidth)
        out.writeDouble(ratioHeight)
        out.writeInt(resourceLibraryType)
        // writeValue records a type marker, so a null resizeProperty comes back as null from
        // readValue.
        out.writeValue(resizeProperty)
    }
}
