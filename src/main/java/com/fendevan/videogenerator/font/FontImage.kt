/*
 * Describes a font preview image, with Gson field names and hand-written Parcelable support.
 * Nullable height and width are each written as a presence flag followed by the value, and
 * FontImageCreator reads fields in exactly the order writeToParcel writes them.
 */
package com.fendevan.videogenerator.font

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName

@Keep
data class FontImage(
    @SerializedName("height")
    var height: Int? = 0,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("width")
    var width: Int? = 0,
    @ColumnInfo(defaultValue = "SMALL", name = "quality")
    val quality: String = "SMALL",
) : Parcelable {
    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FontImage> = FontImageCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Flag 0 means null: height 48 writes 1 then 48, while a null height writes only 0, so
            // the reader checks the flag before reading a value.
            if (height == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(height!!)
            }

            writeString(url)

            if (width == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(width!!)
            }

            writeString(quality)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class FontImageCreator : Parcelable.Creator<FontImage> {
        override fun createFromParcel(parcel: Parcel): FontImage {
            // Arguments are evaluated left to right, matching the write order: flag, height, url,
            // flag, width, quality.
            return FontImage(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FontImage?> {
            return arrayOfNulls(size)
        }
    }
}
