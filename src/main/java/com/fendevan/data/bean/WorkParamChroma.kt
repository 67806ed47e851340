/*
 * Stores a chroma key's picked color and intensity and carries both across a Parcel in a fixed
 * order, with CREATOR rebuilding instances through the Parcel constructor.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

class WorkParamChroma() : WorkParamInfo(), Parcelable {
    var pickedColor: Int = 0
    var intensity : Float = 0f

    /**
     * Only these two fields are written, and anything inherited from WorkParamInfo is not part of
     * this parcel.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(pickedColor)
        p.writeFloat(intensity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkParamChroma> {
        override fun createFromParcel(parcel: Parcel): WorkParamChroma {
            return WorkParamChroma(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamChroma?> {
            return arrayOfNulls(size)
        }
    }

    constructor(p: Parcel):this(){
        with(p){
            pickedColor = readInt()
            intensity = readFloat()
        }
    }
}
