/*
 * Holds the save paths and pixel dimensions for an image and its masks, uses Gson field names for
 * JSON, and is passed between Android components as a Parcelable. writeToParcel writes the six
 * constructor fields in declaration order, and UploadImageInfoCreator reads them back in that same
 * order. getImageSizePx prefers the explicit width and height, and getAspectRatioString reduces
 * that size to a width:height label.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadImageInfo(
    @SerializedName("imageSavePath") val imageSavePath: String = "",
    @SerializedName("imageMaskSavePath") val imageMaskSavePath: String = "",
    @SerializedName("imageUploadMaskSavePath") val imageUploadMaskSavePath: String = "",
    @SerializedName("imageWidth") val imageWidth: Int = 0,
    @SerializedName("imageHeight") val imageHeight: Int = 0,
    @SerializedName("imageSize") val imageSize: String = "",
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadImageInfo> = UploadImageInfoCreator()

        /**
         * Builds an instance from only the paths and dimensions. imageUploadMaskSavePath and
         * imageSize stay empty, so size lookups need a positive width and height.
         */
        fun create(
            imageSavePath: String = "",
            imageMaskSavePath: String = "",
            imageWidth: Int = 0,
            imageHeight: Int = 0,
        ): UploadImageInfo =
            UploadImageInfo(
                imageSavePath = imageSavePath,
                imageMaskSavePath = imageMaskSavePath,
                imageWidth = imageWidth,
                imageHeight = imageHeight,
            )
    }

    class UploadImageInfoCreator : Parcelable.Creator<UploadImageInfo> {

        /**
         * The reads must follow writeToParcel's order exactly. Each !! throws if a string slot
         * held null.
         */
        override fun createFromParcel(parcel: Parcel): UploadImageInfo =
            UploadImageInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<UploadImageInfo?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageSavePath)
        dest.writeString(imageMaskSavePath)
        dest.writeString(imageUploadMaskSavePath)
        dest.writeInt(imageWidth)
        dest.writeInt(imageHeight)
        dest.writeString(imageSize)
    }

    /**
     * Uses the stored width and height when both are set, otherwise parses [imageSize].
     */
    fun getImageSizePx(): Size {
        return if (imageWidth > 0 && imageHeight > 0) {
            Size(imageWidth, imageHeight)
        } else {
            parseSize(imageSize)
        }
    }

    fun getAspectRatioString(): String {
        val imageSizePx = getImageSizePx()
        // If either side is zero or below, the method skips reduction and returns "1:1". Otherwise
        // it divides both sides by the gcd result; for example, a common value of 8 turns 64x24
        // into "8:3".
        if (imageSizePx.width > 0 && imageSizePx.height > 0) {
            val gcd = gcd(imageSizePx.width, imageSizePx.height)
            val width = imageSizePx.width / gcd
            val height = imageSizePx.height / gcd
            return "$width:$height"
        }
        return "1:1"
    }
}
