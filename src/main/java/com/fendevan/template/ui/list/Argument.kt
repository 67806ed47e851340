/*
 * Carries a template category id and creation type between screens as a Parcelable, written and
 * read field by field.
 */
package com.fendevan.template.ui.list

import android.os.Parcel
import android.os.Parcelable

data class Argument(
    val categoryId: String,
    val creationType: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The read in createFromParcel must follow this same order, the string first and then the
        // int, or the values come back mixed up.
        parcel.writeString(categoryId)
        parcel.writeInt(creationType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Argument> = object : Parcelable.Creator<Argument> {
            override fun createFromParcel(parcel: Parcel): Argument =
                Argument(parcel.readString()!!, parcel.readInt())

            override fun newArray(size: Int): Array<Argument?> =
                arrayOfNulls(size)
        }
    }
}
