/*
 * Carries the one pipTemplate flag into LocalTemplateActivity through a hand-written Parcelable,
 * where writeToParcel and CREATOR must agree on the fields and their order.
 */
package com.fendevan.template.ui.local

import android.os.Parcel
import android.os.Parcelable

data class LocalTemplateArgument(
    val pipTemplate: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored as an Int; createFromParcel reads any nonzero value back as true.
        out.writeInt(if (pipTemplate) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalTemplateArgument> {
            override fun createFromParcel(parcel: Parcel): LocalTemplateArgument {
                return LocalTemplateArgument(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<LocalTemplateArgument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
