/*
 * Wraps a MaterialStyle as a MaterialArgument tagged with the STYLE type string.
 */
package com.fendevan.flowmaterial

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.flowmaterial.ui.style.MaterialStyle

data class MaterialStyleArgument(val materialStyle: MaterialStyle) : MaterialArgument(MaterialType.STYLE.type) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Only the style's own fields are written, so createFromParcel must hand the parcel to
            // MaterialStyle.CREATOR at the same position, with nothing read in between.
            materialStyle.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MaterialStyleArgument> {
        override fun createFromParcel(parcel: Parcel): MaterialStyleArgument {
            return MaterialStyleArgument(MaterialStyle.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MaterialStyleArgument?> {
            return arrayOfNulls(size)
        }
    }
}
