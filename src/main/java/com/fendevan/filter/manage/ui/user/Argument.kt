/*
 * Carries a select-mode flag, an id and a user channel string between Android components as a
 * Parcelable. writeToParcel and ArgumentCreator must stay in step: the flag goes first as an int,
 * then the id, then the string, and reading must follow that same order.
 */
package com.fendevan.filter.manage.ui.user

import android.os.Parcel
import android.os.Parcelable

data class Argument(val isSelectMode: Boolean, val id: Int, val userChannel: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and createFromParcel reads any nonzero int back as true.
        dest.writeInt(if (isSelectMode) 1 else 0)
        dest.writeInt(id)
        dest.writeString(userChannel)
    }

    class ArgumentCreator : Parcelable.Creator<Argument> {
        override fun createFromParcel(parcel: Parcel): Argument {
            return Argument(
                isSelectMode = parcel.readInt() != 0,
                id = parcel.readInt(),
                userChannel = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Argument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Argument> = ArgumentCreator()
    }
}
