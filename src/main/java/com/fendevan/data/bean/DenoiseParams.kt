/*
 * Denoise settings for a project, written to and read from a Parcel; writeToParcel and CREATOR
 * must keep one field order: level, high-pass flag, output path.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.project.ProjectData
import com.fendevan.data.project.field.DenoiseOutputPathFieldAdapter

@Keep
data class DenoiseParams(
    @ProjectData
    val level: Int = 1,
    @ProjectData
    val isHighPassEnabled: Boolean = false,
    @ProjectData(fieldAdapterClass = DenoiseOutputPathFieldAdapter::class)
    // 输出路径
    var outputPath: String = "",
) : Parcelable {
    val isEnabled: Boolean
        get() {
            // A level of 0 or below means denoising is off; the default of 1 is on.
            return level > 0
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(level)
        // Stored as an Int; the reader takes any nonzero value as true.
        dest.writeInt(if (isHighPassEnabled) 1 else 0)
        dest.writeString(outputPath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DenoiseParams> = object : Parcelable.Creator<DenoiseParams> {
            override fun createFromParcel(parcel: Parcel): DenoiseParams {
                // Reads the fields in the order writeToParcel wrote them.
                return DenoiseParams(parcel.readInt(), parcel.readInt() != 0, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DenoiseParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
