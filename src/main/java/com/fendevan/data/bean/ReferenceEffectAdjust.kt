/*
 * Carries an id and value string pair that can be passed between Android components through a
 * Parcel. writeToParcel writes id and then value, and the Parcel constructor reads them back in
 * that same order.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ReferenceEffectAdjust(val id: String, val value: String): Parcelable {

    /**
     * A null string read from the parcel throws through the non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ReferenceEffectAdjust> {
        override fun createFromParcel(parcel: Parcel): ReferenceEffectAdjust {
            return ReferenceEffectAdjust(parcel)
        }

        override fun newArray(size: Int): Array<ReferenceEffectAdjust?> {
            return arrayOfNulls(size)
        }
    }
}
