/*
 * Holds a crop rectangle and a center point, and reports whether either differs from the uncropped
 * state. Both travel through an Android Parcel as nested Parcelables, cropRect first and then
 * center, and the Parcel constructor must read them in that order. The version and clientType
 * inherited from WorkParamInfo are not written, so a rebuilt object takes their defaults.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.abs

class WorkParamCropInfo() :
    WorkParamInfo(), Parcelable {

    var cropRect: FRVRectF? = null
    var center: WorkParamPosition? = null

    constructor(parcel: Parcel) : this() {
        cropRect = parcel.readParcelable(FRVRectF::class.java.classLoader)
        center = parcel.readParcelable(WorkParamPosition::class.java.classLoader)
    }

    /**
     * An edge or coordinate counts as changed only when it is more than 0.001 away from the full
     * frame (0,0,1,1) or the middle (0.5,0.5). A null part makes run yield null, which counts as
     * unchanged. Example: left 0.0005 alone gives false, but center y 0.502 gives true.
     */
    fun isCropped(): Boolean {
        val isCropRectChanged =
            cropRect?.run {
                abs(left - 0f) > 0.001f
                        || (abs(top - 0f) > 0.001f)
                        || (abs(right - 1f) > 0.001f)
                        || (abs(bottom - 1f) > 0.001f)
            }
        val isCenterChanged =
            center?.run {
                ((abs(x - 0.5f) > 0.001f)
                        || (abs(y - 0.5f) > 0.001f))
            }
        return isCropRectChanged == true || isCenterChanged == true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(cropRect, flags)
        parcel.writeParcelable(center, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkParamCropInfo> {
        override fun createFromParcel(parcel: Parcel): WorkParamCropInfo {
            return WorkParamCropInfo(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamCropInfo?> {
            return arrayOfNulls(size)
        }
    }
}
