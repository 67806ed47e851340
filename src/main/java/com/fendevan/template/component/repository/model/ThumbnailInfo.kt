/*
 * Carries a thumbnail's address, pixel size and quality between Android components as a
 * Parcelable, with value equality over all four fields. The parcel layout is the address string
 * followed by the height, width and quality ints, and ThumbnailInfoCreator rebuilds an instance by
 * reading that same order.
 */
package com.fendevan.template.component.repository.model

import android.os.Parcel
import android.os.Parcelable

class ThumbnailInfo(
    val address: String = "",
    private val height: Int = 0,
    private val width: Int = 0,
    val quality: Int = 0
) : Parcelable {

    /**
     * This field order is the parcel format; createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeInt(height)
        parcel.writeInt(width)
        parcel.writeInt(quality)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ThumbnailInfo) {
            return false
        }
        if (address != other.address) {
            return false
        }
        if (height != other.height) {
            return false
        }
        if (width != other.width) {
            return false
        }
        return quality == other.quality
    }

    /**
     * Folds in each field with factor 31, over the same fields equals compares, so equal instances
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + quality.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThumbnailInfo(address=$address, height=$height, width=$width, quality=$quality)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThumbnailInfo> = ThumbnailInfoCreator()
    }

    class ThumbnailInfoCreator : Parcelable.Creator<ThumbnailInfo> {
        /**
         * Reads the constructor arguments by position; a null address string makes !! throw
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ThumbnailInfo {
            return ThumbnailInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ThumbnailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
