/*
 * Four edit flags travel through a Parcel as four Ints, 1 for true and 0 for false, written by
 * writeToParcel and read back by CREATOR in the same order.
 */
package com.fendevan.template.ui.share.create

import android.os.Parcel
import android.os.Parcelable

data class Authority(
    val canEditTitle: Boolean,
    val canEditDescription: Boolean,
    val canEditCover: Boolean,
    val canEditLink: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel; swapping two lines would
     * silently swap two flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (canEditTitle) 1 else 0)
        parcel.writeInt(if (canEditDescription) 1 else 0)
        parcel.writeInt(if (canEditCover) 1 else 0)
        parcel.writeInt(if (canEditLink) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Authority> {
        override fun createFromParcel(parcel: Parcel): Authority {
            return Authority(
                canEditTitle = parcel.readInt().toBoolean(),
                canEditDescription = parcel.readInt().toBoolean(),
                canEditCover = parcel.readInt().toBoolean(),
                canEditLink = parcel.readInt().toBoolean(),
            )
        }

        override fun newArray(size: Int): Array<Authority?> {
            return arrayOfNulls(size)
        }

        /**
         * Any nonzero Int reads as true, so 1 gives true and 0 gives false.
         */
        private fun Int.toBoolean() = this != 0
    }
}
