/*
 * Carries a material's unique id into the report option dialog as a Parcelable argument, with
 * equality and hashing on that id alone. writeToParcel and CREATOR must keep the same
 * single-string layout.
 */
package com.fendevan.flowmaterial.ui.report.option

import android.os.Parcel
import android.os.Parcelable

class ReportOptionArgument(
    val uniqueId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportOptionArgument) return false

        if (uniqueId != other.uniqueId) return false

        return true
    }

    override fun hashCode(): Int {
        return uniqueId.hashCode()
    }

    override fun toString(): String {
        return "ReportOptionArgument(uniqueId=$uniqueId)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uniqueId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportOptionArgument> =
            object : Parcelable.Creator<ReportOptionArgument> {
                override fun createFromParcel(parcel: Parcel): ReportOptionArgument {
                    // readString can return null; the !! makes a parcel without the string throw
                    // instead of building an argument with a null id.
                    return ReportOptionArgument(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ReportOptionArgument?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
