/*
 * Holds scale factors for each axis, defaulting to 1, that can travel through an Android Parcel or
 * Java serialization. The parcel write and read must use the same order, scaleX then scaleY.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.project.ProjectData
import java.io.Serializable

data class FrameMask(
    @ProjectData
    var scaleX: Float = 1f,
    @ProjectData
    var scaleY: Float = 1f
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(scaleX)
        dest.writeFloat(scaleY)
    }

    companion object CREATOR : Parcelable.Creator<FrameMask> {
        /**
         * Floats are read back in the order they were written, so swapping the two reads would
         * swap the axes.
         */
        override fun createFromParcel(parcel: Parcel): FrameMask {
            return FrameMask(
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<FrameMask?> {
            return arrayOfNulls(size)
        }
    }
}
