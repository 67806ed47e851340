/*
 * Parcelable argument carrying a type, a duration limit, a z-order and a start time; the type and
 * the duration limit are also handed to MusicManageArgument.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable

data class MusicManageAdd(
    val type: Int,
    val maxAllowedDuration: Long,
    val zOrder: Int,
    val startTime: Long
) : MusicManageArgument(type, maxAllowedDuration), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeLong(maxAllowedDuration)
        dest.writeInt(zOrder)
        dest.writeLong(startTime)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<MusicManageAdd> {
        /**
         * Reads int, long, int, long in the order writeToParcel writes them, so 1, 30000, 2, 500
         * comes back as type 1, maxAllowedDuration 30000, zOrder 2, startTime 500.
         */
        override fun createFromParcel(source: Parcel): MusicManageAdd =
            MusicManageAdd(source.readInt(), source.readLong(), source.readInt(), source.readLong())
        override fun newArray(size: Int): Array<MusicManageAdd?> = arrayOfNulls(size)
    }
}
