/*
 * Parcelable argument holding only a type; the parent's duration limit keeps its -1 default, and
 * the parcel stores only that int.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable

data class MusicManageView(
    val type: Int,
) : MusicManageArgument(type), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<MusicManageView> {
        override fun createFromParcel(source: Parcel): MusicManageView {
            // Reads back the single int that writeToParcel wrote.
            return MusicManageView(source.readInt())
        }

        override fun newArray(size: Int): Array<MusicManageView?> {
            return arrayOfNulls(size)
        }
    }
}
