/*
 * Describes the settings for one image slot and writes them to a Parcel in a fixed field order
 * that Creator.createFromParcel must mirror exactly. Nullable strings and the string list rely on
 * Parcel's own null handling. The nested limitation and the optional count each get an explicit
 * int flag before their value.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ImageInfoDetail(
    val platformFieldName: String = "",
    val redrawAreaColor: String? = null,
    val keepAreaColor: String? = null,
    val mode: String = "",
    val colorSpace: String = "",
    val help: String? = null,
    val limit: ImageLimitation? = null,
    val platformFieldNames: List<String>? = null,
    val maxImageNum: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(platformFieldName)
        dest.writeString(redrawAreaColor)
        dest.writeString(keepAreaColor)
        dest.writeString(mode)
        dest.writeString(colorSpace)
        dest.writeString(help)
        // This uses the same 0/1 presence flag as ImageInfo uses for its details, and the
        // limitation writes its own fields after the 1.
        if (limit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            limit.writeToParcel(dest, flags)
        }
        dest.writeStringList(platformFieldNames)
        if (maxImageNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxImageNum)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ImageInfoDetail> {
        override fun createFromParcel(parcel: Parcel): ImageInfoDetail {
            return ImageInfoDetail(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ImageLimitation.CREATOR.createFromParcel(parcel)
                },
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<ImageInfoDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageInfoDetail> = Creator()
    }
}
