/*
 * Wraps one Draft as a Parcelable so it can travel in an Intent or Bundle. The parcel constructor
 * reads back the single Parcelable that writeToParcel writes, so the two must stay in step.
 */
package com.fendevan.common.ui.project.share.select

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.Draft

data class Argument constructor(
    val draft: Draft
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Argument::class.java.classLoader) as Draft
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(draft, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Argument> {
        override fun createFromParcel(parcel: Parcel): Argument {
            return Argument(parcel)
        }

        override fun newArray(size: Int): Array<Argument?> {
            return arrayOfNulls(size)
        }
    }
}
