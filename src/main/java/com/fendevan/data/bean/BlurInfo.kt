/*
 * Holds blur settings and parcels them: a BlurType code, a radius and an optional center. The
 * computed properties turn these raw fields into usable values. writeToParcel and the private
 * reader share one layout: int type, float radius, then for each center coordinate a 0/1 presence
 * flag followed by the float only when present.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.project.ProjectData

data class BlurInfo(
    @ProjectData var type: Int = BlurType.None.getType(),
    @ProjectData var radius: Float = 30f,
    @ProjectData var centerX: Float? = null,
    @ProjectData var centerY: Float? = null,
) : Parcelable {

    val blurType: BlurType
        get() = BlurType.parse(type)

    /**
     * An unset center falls back to the middle. For example, centerX = null gives blurCenterX =
     * 0.5f.
     */
    val blurCenterX: Float
        get() = centerX ?: 0.5f

    val blurCenterY: Float
        get() = centerY ?: 0.5f

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeFloat(radius)
        if (centerX == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because centerX is a var, so Kotlin cannot smart-cast it after the
            // null check.
            parcel.writeFloat(centerX!!)
        }
        if (centerY == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(centerY!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<BlurInfo> {
        override fun createFromParcel(parcel: Parcel): BlurInfo {
            return BlurInfo(parcel)
        }

        override fun newArray(size: Int): Array<BlurInfo?> {
            return arrayOfNulls(size)
        }
    }
}

private fun BlurInfo(parcel: Parcel): BlurInfo {
    return BlurInfo(
        type = parcel.readInt(),
        radius = parcel.readFloat(),
        centerX =
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readFloat()
            },
        centerY =
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readFloat()
            }
    )
}
