/*
 * Parcelable argument carrying an optional search keyword and an int creation type.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable

data class TemplateSearchArgument(val keyword: String?,val creationType:Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyword)
        dest.writeInt(creationType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<TemplateSearchArgument> {
        override fun createFromParcel(source: Parcel): TemplateSearchArgument {
            // A null keyword written by writeString comes back as null from readString, so a
            // missing keyword survives the round trip; the int is read second, as it was written.
            return TemplateSearchArgument(source.readString(),source.readInt())
        }

        override fun newArray(size: Int): Array<TemplateSearchArgument?> {
            return arrayOfNulls(size)
        }
    }
}
