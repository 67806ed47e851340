/*
 * Carries two mode flags and an optional selected id as an immutable value that survives a round
 * trip through a Parcel, with equality and hashing over all three fields.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style

import android.os.Parcel
import android.os.Parcelable

class Argument(val isSelectMode: Boolean, val isSelectFont: Boolean, val selectedId: String?) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Argument) return false

        if (isSelectMode != other.isSelectMode) return false
        if (isSelectFont != other.isSelectFont) return false
        if (selectedId != other.selectedId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSelectMode.hashCode()
        result = 31 * result + isSelectFont.hashCode()
        // A null selectedId hashes as 0, matching equals, which treats two null ids as equal.
        result = 31 * result + (selectedId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Argument(isSelectMode=$isSelectMode, isSelectFont=$isSelectFont, selectedId=$selectedId)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as 1 or 0, and reading back treats any nonzero int as true.
        dest.writeInt(if (isSelectMode) 1 else 0)
        dest.writeInt(if (isSelectFont) 1 else 0)
        dest.writeString(selectedId)
    }

    companion object CREATOR : Parcelable.Creator<Argument> {
        /**
         * Reads the fields in writeToParcel's order: both flags, then the possibly null string.
         */
        override fun createFromParcel(parcel: Parcel): Argument {
            return Argument(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Argument?> {
            return arrayOfNulls(size)
        }
    }
}
