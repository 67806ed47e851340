/*
 * A Parcelable that carries the material file paths waiting to be imported. They are written as a
 * string list and read back in the same order.
 */
package com.fendevan.flowmaterial.ui.imported.home

import android.os.Parcel
import android.os.Parcelable

data class ImportManageHomeArgument(val importMaterialPaths: List<String>) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(importMaterialPaths)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImportManageHomeArgument> = object : Parcelable.Creator<ImportManageHomeArgument> {
            override fun createFromParcel(parcel: Parcel): ImportManageHomeArgument {
                // The !! turns a null list into an exception. writeToParcel always writes the
                // non-null property, so a null list here can only come from a parcel not written
                // by this class.
                return ImportManageHomeArgument(parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<ImportManageHomeArgument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
