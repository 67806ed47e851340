/*
 * Carries a media item's identifier, creation time in milliseconds and resource library type
 * through an Android Parcel, writing and reading them in the same order.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MelsaVexMediaInfo(
    val identifier: String = "",
    val createTimeMs: Long = 0L,
    // 素材库类型
    val resourceLibraryType: Int = 0,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(identifier)
            writeLong(createTimeMs)
            writeInt(resourceLibraryType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MelsaVexMediaInfo> {
        override fun createFromParcel(parcel: Parcel): MelsaVexMediaInfo {
            // Reads String, Long and Int by position. A null identifier in the parcel makes !!
            // throw rather than fall back to the empty default.
            return MelsaVexMediaInfo(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<MelsaVexMediaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
