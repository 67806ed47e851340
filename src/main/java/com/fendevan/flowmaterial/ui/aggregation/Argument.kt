/*
 * Holds a type string and an optional unique id, and makes them Parcelable by writing both strings
 * to the parcel and reading them back in the same order.
 */
package com.fendevan.flowmaterial.ui.aggregation

import android.os.Parcel
import android.os.Parcelable

/**
 * Used to record an argument.
 */
data class Argument(val type: String, val uniqueId: String? = null) : Parcelable {
    class ArgumentCreator : Parcelable.Creator<Argument> {
        override fun createFromParcel(parcel: Parcel): Argument {
            // Reads in write order, type first; the non-null assertion throws if the first string
            // in the parcel is null.
            return Argument(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<Argument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Argument> = ArgumentCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(uniqueId)
    }
}
