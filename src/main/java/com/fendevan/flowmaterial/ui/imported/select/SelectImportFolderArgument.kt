/*
 * Carries the folder picker's title string resource and the ids to exclude across a Parcel,
 * writing an int followed by a string list.
 */
package com.fendevan.flowmaterial.ui.imported.select

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class SelectImportFolderArgument(
    @StringRes val residTitle: Int,
    val excludeIds: List<String>
) : Parcelable {

    /**
     * Reads fields in the same order that writeToParcel writes them, so changing one order without
     * the other misreads the parcel.
     */
    class ArgumentCreator : Parcelable.Creator<SelectImportFolderArgument> {
        override fun createFromParcel(parcel: Parcel): SelectImportFolderArgument {
            return SelectImportFolderArgument(
                parcel.readInt(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<SelectImportFolderArgument?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(residTitle)
        out.writeStringList(excludeIds)
    }

    /**
     * List equality compares element by element in order, so the same ids in a different order are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectImportFolderArgument) return false

        if (residTitle != other.residTitle) return false
        if (excludeIds != other.excludeIds) return false

        return true
    }

    /**
     * For example, residTitle 5 with an empty list gives 31 * 5 + 1 = 156, because an empty list
     * hashes to 1.
     */
    override fun hashCode(): Int {
        var result = residTitle
        result = 31 * result + excludeIds.hashCode()
        return result
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SelectImportFolderArgument> = ArgumentCreator()
    }

}
