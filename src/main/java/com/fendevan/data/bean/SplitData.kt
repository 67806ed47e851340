/*
 * Holds a type and value pair of integers and moves them through a Parcel in that order.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

data class SplitData(
    val type: Int,
    val value: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeInt(value)
    }

    /**
     * Two instances are equal exactly when both type and value match; null or any other class
     * compares unequal, and the data class still supplies the matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return if (other is SplitData) {
            type == other.type && value == other.value
        } else {
            false
        }
    }

    companion object CREATOR : Parcelable.Creator<SplitData> {
        override fun createFromParcel(parcel: Parcel): SplitData {
            return SplitData(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SplitData?> {
            return arrayOfNulls(size)
        }
    }
}
