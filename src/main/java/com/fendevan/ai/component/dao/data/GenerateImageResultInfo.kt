/*
 * Gson-mapped, Parcelable result of an image generation: a remote URL, a local save path and the
 * image dimensions. Dimensions come either from the explicit width and height fields or, for older
 * data, from the legacy size string. Every derived value (imageSize, aspectRatio,
 * aspectRatioString) goes through imageSize, so both sources give the same result.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Size

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GenerateImageResultInfo(
    @SerializedName("resourceUrl")
    val resourceUrl: String = "",
    @SerializedName("localSavePath")
    val localSavePath: String = "",
    @Deprecated("Use imageSize instead")
    @SerializedName("size")
    val size: String = "",
    @SerializedName("imageWidth")
    val imageWidth: Int = 0,
    @SerializedName("imageHeight")
    val imageHeight: Int = 0,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenerateImageResultInfo> = GenerateImageResultInfoCreator()

        /**
         * Builds an instance from explicit dimensions and leaves the legacy size string empty.
         */
        fun create(resourceUrl: String, localSavePath: String, imageWidth: Int, imageHeight: Int): GenerateImageResultInfo {
            return GenerateImageResultInfo(resourceUrl = resourceUrl, localSavePath = localSavePath, imageWidth = imageWidth, imageHeight = imageHeight)
        }
    }

    /**
     * Uses width and height only when both are positive. Otherwise it falls back to parseSize
     * applied to the legacy size string.
     */
    val imageSize: Size
        get() {
            return if (imageWidth > 0 && imageHeight > 0) {
                Size(imageWidth, imageHeight)
            } else {
                parseSize(size)
            }
        }

    /**
     * Width divided by height, so 1920x1080 gives about 1.778. A non-positive side yields 1f.
     */
    val aspectRatio: Float
        get() {
            return imageSize.let { imageSize ->
                if (imageSize.width > 0 && imageSize.height > 0) {
                    imageSize.width.toFloat() / imageSize.height
                } else 1f
            }
        }

    /**
     * Divides both sides by the value gcd returns for them to form "WxH". A non-positive side
     * yields "1x1".
     */
    val aspectRatioString: String
        get() {
            return imageSize.let { imageSize ->
                if (imageSize.width > 0 && imageSize.height > 0) {
                    val gcd = gcd(imageSize.width, imageSize.height)
                    "${imageSize.width.div(gcd)}x${imageSize.height.div(gcd)}"
                } else "1x1"
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The deprecated size string is still written, so old-format sizes survive parcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resourceUrl)
        dest.writeString(localSavePath)
        dest.writeString(size)
        dest.writeInt(imageWidth)
        dest.writeInt(imageHeight)
    }


    class GenerateImageResultInfoCreator : Parcelable.Creator<GenerateImageResultInfo> {
        /**
         * Reads back in the exact order writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): GenerateImageResultInfo {
            return parcel.run {
                GenerateImageResultInfo(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                )
            }
        }

        override fun newArray(size: Int): Array<GenerateImageResultInfo?> {
            return arrayOfNulls(size)
        }
    }
}
