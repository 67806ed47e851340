/*
 * Describes a mask shape by its SVG path and its placement (center, rotation in radians, size and
 * parent size), plus identifying, timing and library-type data. It can travel either as a Parcel
 * or through Java serialization. writeToParcel writes thirteen values and CREATOR reads them back
 * by position, so field order and types must stay aligned in both.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

/**
 * Keep holds the class and its name through code shrinking, and a Java-serialized stream records
 * that class name.
 */
@Keep
@StabilityInferred(parameters = 0)
data class MelsaVexMaskSVGInfo(
    val identifier: String = "",
    val createTimeMs: Long = 0L,
    var maskSvgPath: String = "",
    val ratioWidth: Double = 0.0,
    val ratioHeight: Double = 0.0,
    val resourceLibraryType: Int = 0,
    val centerX: Float = 0f,
    val centerY: Float = 0f,
    val radians: Float = 0f,
    val width: Float = 0f,
    val height: Float = 0f,
    val parentWidth: Float = 0f,
    val parentHeight: Float = 0f,
) : Parcelable, Serializable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(identifier)
            writeLong(createTimeMs)
            writeString(maskSvgPath)
            writeDouble(ratioWidth)
            writeDouble(ratioHeight)
            writeInt(resourceLibraryType)
            writeFloat(centerX)
            writeFloat(centerY)
            writeFloat(radians)
            writeFloat(width)
            writeFloat(height)
            writeFloat(parentWidth)
            writeFloat(parentHeight)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MelsaVexMaskSVGInfo> {
        override fun createFromParcel(parcel: Parcel): MelsaVexMaskSVGInfo {
            // The order read is String, Long, String, two Doubles, Int, then seven Floats. Both
            // strings use !!, so a parcel holding null in either string slot throws
            // NullPointerException rather than using the empty default.
            return MelsaVexMaskSVGInfo(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<MelsaVexMaskSVGInfo?> {
            return arrayOfNulls(size)
        }
    }
}
