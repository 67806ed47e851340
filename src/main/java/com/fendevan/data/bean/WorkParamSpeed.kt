/*
 * Carries two PointF lists, points and x_speeds, through a Parcel as typed lists. The Parcel
 * constructor reads them in the same order that writeToParcel writes them.
 */
package com.fendevan.data.bean

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

class WorkParamSpeed() : WorkParamInfo(), Parcelable {
    var points : ArrayList<PointF>?= null
    var x_speeds: ArrayList<PointF>? = null

    constructor(parcel: Parcel) : this() {
        // createTypedArrayList returns null when writeTypedList was given null, so null lists stay
        // null after a round trip.
        points = parcel.createTypedArrayList(PointF.CREATOR)
        x_speeds = parcel.createTypedArrayList(PointF.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Swapping these two writes would swap the lists on the reading side.
        parcel.writeTypedList(points)
        parcel.writeTypedList(x_speeds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkParamSpeed> {
        override fun createFromParcel(parcel: Parcel): WorkParamSpeed {
            return WorkParamSpeed(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamSpeed?> {
            return arrayOfNulls(size)
        }
    }
}
