/*
 * Carries the id that picks which history to show. It is packed into and read back from a Parcel
 * by hand-written Parcelable code.
 */
package com.fendevan.ai.ui.history.list

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Argument(
    val dallaTorId: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dallaTorId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Argument> = ArgumentCreator()

        class ArgumentCreator : Parcelable.Creator<Argument> {
            override fun createFromParcel(parcel: Parcel): Argument {
                // Reads back the single string written by writeToParcel. The non-null assertion
                // throws if the parcel holds null in that place.
                return Argument(
                    dallaTorId = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Argument?> {
                return arrayOfNulls(size)
            }

        }
    }
}
