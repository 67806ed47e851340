/*
 * Border settings for a magnifier: a color held as an Int but marked to be saved as a hex string
 * under "hexColor", a width, and a draw type matching BORDER_DRAW_TYPE_SDF (0) or
 * BORDER_DRAW_TYPE_ZOOM (1). All fields are primitives, so copy() already gives an independent
 * instance.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.project.ProjectData

@Keep
data class MagnifierBorder(
    @ProjectData(isColorHexString = true, serializedName = "hexColor") var color: Int = 0,
    // 边框宽
    @ProjectData var width: Float = 0.0f,
    // 画法
    @ProjectData var drawType: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(color)
        out.writeFloat(width)
        out.writeInt(drawType)
    }

    class Creator : Parcelable.Creator<MagnifierBorder> {
        override fun createFromParcel(parcel: Parcel): MagnifierBorder {
            // Reads must follow the int, float, int order of writeToParcel; swapping two reads
            // would misread every following value.
            return MagnifierBorder(
                color = parcel.readInt(),
                width = parcel.readFloat(),
                drawType = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<MagnifierBorder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MagnifierBorder> = Creator()
    }

}
