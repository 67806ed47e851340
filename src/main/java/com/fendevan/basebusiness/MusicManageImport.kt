/*
 * Parcelable argument holding a type and a list of media paths; it passes no duration to
 * MusicManageArgument, so that limit stays -1.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable

data class MusicManageImport(
    val type: Int,
    val mediaPaths: List<String>
) : MusicManageArgument(type), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeStringList(mediaPaths)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<MusicManageImport> {
        override fun createFromParcel(source: Parcel): MusicManageImport {
            // The paths come back as a new ArrayList in the order they were written, and an empty
            // list comes back empty.
            return MusicManageImport(source.readInt(), source.createStringArrayList())
        }

        override fun newArray(size: Int): Array<MusicManageImport?> {
            return arrayOfNulls(size)
        }
    }
}
