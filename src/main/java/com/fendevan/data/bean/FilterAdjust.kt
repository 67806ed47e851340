/*
 * Holds a named filter adjustment with a float value, a version number and an optional map of
 * extra values, parcelled in that order. The map is written as a presence flag, its size, then
 * each key followed by its value through writeValue. The Creator rebuilds it into a LinkedHashMap,
 * so entry order survives the round trip.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FilterAdjust(
    var name: String = "",
    var value: Float = 0f,
    var version: Int = 0,
    var valueMap: Map<String, Any>? = null
) : Parcelable {
    class Creator : Parcelable.Creator<FilterAdjust> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = with (parcel) {
            FilterAdjust(
                readString()!!,
                readFloat(),
                readInt(),
                if (readInt() == 0) null else {
                    val size = readInt()
                    val map = LinkedHashMap<String?, Any?>(size)
                    repeat(size) {
                        map[readString()] = readValue(FilterAdjust::class.java.classLoader)
                    }
                    // readString and readValue return nullable types, so the map is filled as
                    // nullable and then cast to the declared non-null type.
                    map as Map<String, Any>
                }
            )
        }

        override fun newArray(size: Int): Array<FilterAdjust?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterAdjust> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeString(name)
        writeFloat(value)
        writeInt(version)
        // valueMap is a mutable property that cannot be smart-cast, hence the !! on each access.
        if (valueMap == null) writeInt(0) else {
            writeInt(1)
            writeInt(valueMap!!.size)
            valueMap!!.forEach { (k, v) ->
                writeString(k)
                writeValue(v)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
