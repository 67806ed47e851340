/*
 * Holds two flags about full editing of a filled template, parcelled as ints. Each Boolean is
 * written as 1 or 0 and read back as true for any nonzero value, and fullEditEver always comes
 * first.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FillTemplateMetadata(

    // 是否被用户全编辑过
    var fullEditEver: Boolean = false,

    var forceFullEditing: Boolean = false

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (fullEditEver) 1 else 0)
        parcel.writeInt(if (forceFullEditing) 1 else 0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<FillTemplateMetadata> {
        override fun createFromParcel(parcel: Parcel): FillTemplateMetadata {
            // The argument order must match writeToParcel; swapping the two flags would silently
            // exchange them without any error.
            return FillTemplateMetadata(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FillTemplateMetadata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FillTemplateMetadata> = Creator()
    }
}
