/*
 * Stores a key, a start offset and a length, and rebuilds itself from a Parcel by reading the
 * string and the two floats in the order writeToParcel emits them.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

class WorkParamFX() : WorkParamInfo(), Parcelable {
    var uniqueKey: String? = null
    var localStart = 0f
    var length = 0f

    constructor(parcel: Parcel) : this() {
        uniqueKey = parcel.readString()
        localStart = parcel.readFloat()
        length = parcel.readFloat()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match the Parcel constructor. A null uniqueKey is written as a null
        // string and reads back as null.
        with(dest) {
            writeString(uniqueKey)
            writeFloat(localStart)
            writeFloat(length)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkParamFX> {
        override fun createFromParcel(parcel: Parcel): WorkParamFX {
            return WorkParamFX(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamFX?> {
            return arrayOfNulls(size)
        }
    }
}
