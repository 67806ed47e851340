/*
 * Holds a border's width and its color as a packed Int, and is both Parcelable and Java
 * Serializable. writeToParcel writes the width and then the color, so the reader must keep the
 * same order.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.project.ProjectData
import java.io.Serializable

@Keep
data class BorderModel(
    @ProjectData var width: Float = 0.0f,
    @ProjectData(isColorHexString = true, serializedName = "hexColor") var color: Int = 0
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(width)
        dest.writeInt(color)
    }

    companion object CREATOR : Parcelable.Creator<BorderModel> {
        override fun createFromParcel(parcel: Parcel): BorderModel {
            return BorderModel(parcel)
        }

        override fun newArray(size: Int): Array<BorderModel?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Arguments are evaluated in the order written, so width is read before color, matching
 * writeToParcel.
 */
private fun BorderModel(parcel: Parcel): BorderModel {
    return BorderModel(
        width = parcel.readFloat(),
        color = parcel.readInt()
    )
}
