/*
 * Parcelable holder for the dialog's initial argument, the selected palette's color strings.
 */
package com.fendevan.ai.ui.dialog.color

import android.os.Parcel
import android.os.Parcelable

data class Argument(val selectColorPaletteColorList: List<String>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // `createFromParcel` must read the same single string list that this writes.
        parcel.writeStringList(selectColorPaletteColorList)
    }

    /**
     * Zero reports no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Argument> {
            override fun createFromParcel(parcel: Parcel): Argument = Argument(parcel.createStringArrayList())
            override fun newArray(size: Int): Array<Argument?> = arrayOfNulls(size)
        }
    }
}
