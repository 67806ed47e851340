/*
 * Stores a width and a height as Ints, passes them through a Parcel in that order, and derives
 * their aspect ratio.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

class WorkParamResolution() : WorkParamInfo(), Parcelable {

    var width: Int = 0
    var height: Int = 0

    constructor(width: Int, height: Int) : this() {
        this.width = width
        this.height = height
    }

    constructor(parcel: Parcel) : this() {
        width = parcel.readInt()
        height = parcel.readInt()
    }

    /**
     * Divides as floats so the fraction is kept: 1920 by 1080 gives about 1.778, and 1080 by 1920
     * gives 0.5625. A zero or negative side takes the fallback instead of being divided.
     */
    fun getWidthHeightRatio(): Float {
        // falls back to 9:16 when the size is not valid
        return if (width <= 0 || height <= 0) {
            0.5625f
        } else {
            width.toFloat() / height
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkParamResolution> {
        override fun createFromParcel(parcel: Parcel): WorkParamResolution {
            return WorkParamResolution(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamResolution?> {
            return arrayOfNulls(size)
        }
    }
}
