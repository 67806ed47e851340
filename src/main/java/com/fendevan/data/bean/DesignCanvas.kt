/*
 * Describes a design canvas by its pixel size at a given dpi, plus an id and a display unit, and
 * rescales that size to other dpi values. Parcelling goes through a secondary constructor that
 * reads fields in writeToParcel's order. The id is the only field without ProjectData or
 * SerializedName marks.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import android.util.Size

import androidx.annotation.Keep

import com.fendevan.data.project.ProjectData
import com.google.gson.annotations.SerializedName

/**
 * 设计规格
 *
 */
@Keep
data class DesignCanvas(
    var specificationId: String = "",
    @ProjectData(serializedName = "displayUnit") @SerializedName("displayUnit") var displayUnit: Int = 0,
    @ProjectData(serializedName = "dpi") @SerializedName("dpi") var dpi: Int = 0,
    @ProjectData(serializedName = "pixelHeight") @SerializedName("pixelHeight") var pixelHeight: Float = 0f,
    @ProjectData(serializedName = "pixelWidth") @SerializedName("pixelWidth") var pixelWidth: Float = 0f
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    fun getDesignSize(): Size {
        return getDesignSize(dpi)
    }

    /**
     * Scales each side by wantDpi/dpi and truncates toward zero. For example, 1000×500 at 300 dpi
     * requested at 150 gives 500×250. With dpi 0, the float division yields infinity or NaN, which
     * toInt turns into an Int extreme or 0.
     */
    fun getDesignSize(wantDpi: Int): Size {
        return Size(
            (pixelWidth * 1f * wantDpi / dpi).toInt(),
            (pixelHeight * 1f * wantDpi / dpi).toInt()
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(specificationId)
        parcel.writeInt(displayUnit)
        parcel.writeInt(dpi)
        // Height is written before width, matching the parameter order that the parcel constructor
        // reads in sequence.
        parcel.writeFloat(pixelHeight)
        parcel.writeFloat(pixelWidth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DesignCanvas> {
        override fun createFromParcel(parcel: Parcel): DesignCanvas {
            return DesignCanvas(parcel)
        }

        override fun newArray(size: Int): Array<DesignCanvas?> {
            return arrayOfNulls(size)
        }
    }
}
