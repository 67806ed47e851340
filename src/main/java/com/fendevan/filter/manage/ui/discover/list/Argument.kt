/*
 * Carries the list screen's select-mode flag, category id and title through intents and fragment
 * arguments by writing them to a Parcel in a fixed order and reading them back in that same order.
 */
package com.fendevan.filter.manage.ui.discover.list

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class Argument(val isSelectMode: Boolean, val id: String, val title: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (isSelectMode) 1 else 0))
        writeString(id)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Argument> = object : Parcelable.Creator<Argument> {
            // The int read first becomes the flag, with any nonzero value meaning true, then id,
            // then title; a null string here throws.
            override fun createFromParcel(source: Parcel): Argument = Argument(
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<Argument?> = arrayOfNulls(size)
        }
    }
}
