/*
 * Holds one stop of a background gradient (a color string and a float position) and writes it to
 * and from an Android Parcel. writeToParcel and the private reader at the bottom of the file share
 * one layout: the string first, then the float.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BackgroundGradientStop(
    val hexColor: String, // 16进制的颜色
    val progress: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hexColor)
        dest.writeFloat(progress)
    }

    companion object CREATOR : Parcelable.Creator<BackgroundGradientStop> {
        override fun createFromParcel(parcel: Parcel): BackgroundGradientStop {
            return BackgroundGradientStop(parcel)
        }

        override fun newArray(size: Int): Array<BackgroundGradientStop?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Reads the fields in the order that writeToParcel wrote them. A null color string throws
 * IllegalArgumentException instead of producing a stop.
 */
private fun BackgroundGradientStop(parcel: Parcel): BackgroundGradientStop {
    val hexColor = parcel.readString()
    val progress = parcel.readFloat();
    return BackgroundGradientStop(requireNotNull(hexColor), progress)
}
