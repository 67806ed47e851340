/*
 * Describes a named image size; width and height default to 0 and name to empty, so
 * ImageDimension() is a valid blank value. It parcels as two ints and then a string.
 */
package com.fendevan.data.bean.ai

import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ImageDimension(
    val width: Int = 0,
    val height: Int = 0,
    val name: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(this.width)
        dest.writeInt(this.height)
        dest.writeString(this.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ImageDimension> =
            object : Parcelable.Creator<ImageDimension> {
                // Reads width before height to match writeToParcel; swapping either side would
                // transpose the size, so 1080 by 1920 would come back as 1920 by 1080.
                override fun createFromParcel(source: android.os.Parcel): ImageDimension {
                    return ImageDimension(
                        source.readInt(),
                        source.readInt(),
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ImageDimension?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
