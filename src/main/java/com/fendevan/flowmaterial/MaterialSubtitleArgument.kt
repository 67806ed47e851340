/*
 * Wraps a MaterialText as a MaterialArgument tagged with the SUBTITLE type string, whose value is
 * TextTemplate.
 */
package com.fendevan.flowmaterial

import android.os.Parcel
import android.os.Parcelable

data class MaterialSubtitleArgument(val materialText: MaterialText) : MaterialArgument(MaterialType.SUBTITLE.type) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            materialText.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MaterialSubtitleArgument> {
        override fun createFromParcel(parcel: Parcel): MaterialSubtitleArgument {
            // Reads back exactly the int and two strings that MaterialText.writeToParcel put in,
            // with no header of its own.
            return MaterialSubtitleArgument(MaterialText.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MaterialSubtitleArgument?> {
            return arrayOfNulls(size)
        }
    }
}
