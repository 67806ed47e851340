/*
 * Parcelable wrapper that carries a single DraftFolder by handing both parcel writing and reading
 * to DraftFolder itself.
 */
package com.fendevan.folder.ui.detail

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.folder.dao.DraftFolder

data class Argument(
    val folder: DraftFolder
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No extra fields are written, so createFromParcel must read exactly what DraftFolder
        // writes.
        folder.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Argument> = object : Parcelable.Creator<Argument> {
            override fun createFromParcel(parcel: Parcel): Argument =
                Argument(DraftFolder.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<Argument?> =
                arrayOfNulls(size)
        }
    }
}
