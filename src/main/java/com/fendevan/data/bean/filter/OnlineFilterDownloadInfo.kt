/*
 * Records where a downloaded filter was saved, as a Room entity keyed by uniqueId so each filter
 * has at most one row, and carries it through a Parcel.
 */
package com.fendevan.data.bean.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class OnlineFilterDownloadInfo(
    @PrimaryKey
    val uniqueId: String,
    val savePath: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uniqueId)
        dest.writeString(savePath)
    }

    companion object CREATOR : Parcelable.Creator<OnlineFilterDownloadInfo> {
        override fun createFromParcel(parcel: Parcel): OnlineFilterDownloadInfo {
            // Reads uniqueId, then savePath, in the same order they were written; swapping either
            // side would mix up the two strings.
            return OnlineFilterDownloadInfo(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OnlineFilterDownloadInfo?> {
            return arrayOfNulls(size)
        }
    }
}
