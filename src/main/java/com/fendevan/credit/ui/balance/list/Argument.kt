/*
 * Carries one credit-type filter string through a Parcel: writeToParcel writes it, and the
 * CREATOR's createFromParcel reads it back into a new Argument.
 */
package com.fendevan.credit.ui.balance.list

import android.os.Parcel
import android.os.Parcelable

data class Argument(
    val creditTypeFilter: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(creditTypeFilter)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = ArgumentCreator()
    }

    class ArgumentCreator : Parcelable.Creator<Argument> {
        override fun createFromParcel(parcel: Parcel): Argument {
            // readString() can return null, and the !! makes such a parcel throw instead of
            // building an Argument.
            return Argument(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Argument?> {
            return arrayOfNulls(size)
        }
    }
}
