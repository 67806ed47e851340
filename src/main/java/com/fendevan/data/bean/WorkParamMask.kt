/*
 * Keeps the center, spread, rotation and type of a mask marker, with the center defaulting to
 * (0.5, 0.5). These pass through a Parcel as four floats followed by one Int.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

class WorkParamMask() : WorkParamInfo(), Parcelable {

    //圆心坐标
    var centerX = 0.5f
    var centerY = 0.5f

    //方形：长半径 圆形：长半径
    var spread = 0f

    //方形：短半径 圆形：无
    var rotation = 0.5f

    //marker类型
    var type = 0

    /**
     * Reads must mirror writeToParcel field by field. Swapping two float reads would silently
     * exchange their values rather than fail.
     */
    constructor(parcel: Parcel) : this() {
        centerX = parcel.readFloat()
        centerY = parcel.readFloat()
        spread = parcel.readFloat()
        rotation = parcel.readFloat()
        type = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(centerX)
        parcel.writeFloat(centerY)
        parcel.writeFloat(spread)
        parcel.writeFloat(rotation)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkParamMask> {
        override fun createFromParcel(parcel: Parcel): WorkParamMask {
            return WorkParamMask(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamMask?> {
            return arrayOfNulls(size)
        }
    }
}
