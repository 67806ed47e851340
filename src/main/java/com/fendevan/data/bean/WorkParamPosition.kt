/*
 * Holds an x,y pair defaulting to (0.5, 0.5), which WorkParamCropInfo.isCropped treats as the
 * untouched center. Both floats round-trip through a Parcel in x-then-y order.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

class WorkParamPosition() : WorkParamInfo(), Parcelable {

    var x: Float = 0.5f
    var y: Float = 0.5f

    constructor(xPosition: Float, yPosition: Float) : this() {
        x = xPosition
        y = yPosition
    }

    constructor(parcel: Parcel) : this() {
        x = parcel.readFloat()
        y = parcel.readFloat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkParamPosition> {
        override fun createFromParcel(parcel: Parcel): WorkParamPosition {
            return WorkParamPosition(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamPosition?> {
            return arrayOfNulls(size)
        }
    }
}
