/*
 * Wraps a font's unique id as a Parcelable so it can be passed between screens; writeToParcel
 * stores only that one string, and CREATOR reads it back in the same order.
 */
package com.fendevan.editorwidget.subtitle.font.license

import android.os.Parcel
import android.os.Parcelable

data class Argument(val uniqueId: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uniqueId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Argument> = object : Parcelable.Creator<Argument> {
            override fun createFromParcel(parcelIn: Parcel): Argument {
                // The id was written from a non-null property, so a parcel produced by
                // writeToParcel always yields a string here.
                return Argument(parcelIn.readString()!!)
            }

            override fun newArray(size: Int): Array<Argument?> {
                return Array(size, { null })
            }
        }
    }
}
