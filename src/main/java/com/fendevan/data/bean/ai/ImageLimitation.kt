/*
 * Describes optional limits on an image (byte size, pixel count, width and height bounds, allowed
 * fixed dimensions, accepted formats and a strict flag) and carries them across an Android Parcel
 * with hand-written code. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in exactly that order. The two must change together:
 * adding, removing or reordering a field on one side shifts every later read and gives wrong
 * values instead of an error.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ImageLimitation(
    val maxBytes: Int? = null,
    val minPixels: Int? = null,
    val maxPixels: Int? = null,

    val minWidth: Int? = null,
    val maxWidth: Int? = null,
    val minHeight: Int? = null,
    val maxHeight: Int? = null,

    val fixedSizes: List<ImageDimension>? = null,
    val supportFormats: List<String>? = null,
    val isStrict: Boolean = false,
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (maxBytes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxBytes)
        }
        if (minPixels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minPixels)
        }
        if (maxPixels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxPixels)
        }

        if (minWidth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minWidth)
        }
        if (maxWidth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxWidth)
        }
        if (minHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minHeight)
        }
        if (maxHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxHeight)
        }
        if (fixedSizes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes first so the reader knows how many elements to rebuild; an empty list
            // writes 1 then 0 and comes back as an empty list, not null.
            dest.writeInt(fixedSizes.size)
            fixedSizes.forEach { it.writeToParcel(dest, flags) }
        }
        // No presence flag is needed here, because writeStringList records a null list itself and
        // createStringArrayList turns it back into null.
        dest.writeStringList(supportFormats)
        dest.writeInt(if (isStrict) 1 else 0)
    }

    class Creator : Parcelable.Creator<ImageLimitation> {
        override fun createFromParcel(parcel: Parcel): ImageLimitation {
            // Kotlin evaluates call arguments in the order they are written, so these named
            // arguments must stay in write order.
            return ImageLimitation(
                maxBytes = if (parcel.readInt() == 0) null else parcel.readInt(),
                minPixels = if (parcel.readInt() == 0) null else parcel.readInt(),
                maxPixels = if (parcel.readInt() == 0) null else parcel.readInt(),
                minWidth = if (parcel.readInt() == 0) null else parcel.readInt(),
                maxWidth = if (parcel.readInt() == 0) null else parcel.readInt(),
                minHeight = if (parcel.readInt() == 0) null else parcel.readInt(),
                maxHeight = if (parcel.readInt() == 0) null else parcel.readInt(),
                fixedSizes = if (parcel.readInt() == 0) {
                    null
                } else {
                    val num = parcel.readInt()
                    // Each element is decoded by ImageDimension.CREATOR, which must match
                    // ImageDimension's own writeToParcel; with num 2 it reads two dimensions one
                    // after the other.
                    List(num) { ImageDimension.CREATOR.createFromParcel(parcel) }
                },
                supportFormats = parcel.createStringArrayList(),
                isStrict = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ImageLimitation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageLimitation> = Creator()
    }
}
