/*
 * Describes a filter by id, type, name, strength and an optional list of FilterAdjust entries. It
 * is built either from plain values or from a Parcel, and the Parcel constructor reads fields in
 * the same order writeToParcel writes them.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

class WorkParamFilter() : WorkParamInfo(), Parcelable {

    /**
     * Leaves adjust null, and a null name becomes an empty string.
     */
    constructor(
        filterId: Int,
        filterType: Short,
        name: String?,
        filterIntensity: Float
    ) : this() {
        // Constructor bodies run after the property initializers declared below, so the values set
        // here are kept even though those fields appear later.
        this.id = filterId
        this.name = name ?: ""
        this.type = filterType
        this.intensity = filterIntensity
    }

    constructor(
        filterId: Int,
        filterType: Short,
        name: String?,
        filterIntensity: Float,
        filterParams: MutableList<FilterAdjust>?
    ) : this() {
        this.id = filterId
        this.name = name ?: ""
        this.type = filterType
        this.intensity = filterIntensity
        this.adjust = filterParams
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        // The Short travels as an Int and is narrowed back here, matching writeInt(type.toInt()).
        type = parcel.readInt().toShort()
        intensity = parcel.readFloat()
        // A null adjust list written by writeTypedList reads back as null.
        adjust = parcel.createTypedArrayList(FilterAdjust.CREATOR)
    }

    var id = 0

    var name: String? = ""

    var type: Short = 2000

    var intensity: Float = 1.0f

    var adjust: MutableList<FilterAdjust>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(type.toInt())
        parcel.writeFloat(intensity)
        parcel.writeTypedList(adjust)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkParamFilter> {
        override fun createFromParcel(parcel: Parcel): WorkParamFilter {
            return WorkParamFilter(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamFilter?> {
            return arrayOfNulls(size)
        }
    }
}
