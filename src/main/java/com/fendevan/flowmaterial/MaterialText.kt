/*
 * Holds an int text type, the text and an optional textPostScriptName, parcelled as an int and two
 * strings in that order.
 */
package com.fendevan.flowmaterial

import android.os.Parcel
import android.os.Parcelable

data class MaterialText(
    val textType: Int,
    val text: String,
    val textPostScriptName: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            writeInt(textType)
            writeString(text)
            writeString(textPostScriptName)
        }

    companion object CREATOR : Parcelable.Creator<MaterialText> {
        override fun createFromParcel(parcel: Parcel): MaterialText {
            // text is never null on write, so the !! holds for parcels made by writeToParcel; the
            // third string may come back null.
            return MaterialText(parcel.readInt(), parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<MaterialText?> {
            return arrayOfNulls(size)
        }
    }
}
