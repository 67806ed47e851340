/*
 * Pairs a filter id with the time it was liked, taken from the liked_at_second JSON key, and makes
 * that pair Parcelable.
 */
package com.fendevan.data.bean.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnlineFilterFavoriteInfo(
    val id: String = "",
    @SerializedName("liked_at_second")
    val likedAtSecond: Long = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Written as a long, so createFromParcel must read it back with readLong straight after
        // the id string.
        dest.writeLong(likedAtSecond)
    }

    companion object CREATOR : Parcelable.Creator<OnlineFilterFavoriteInfo> {
        override fun createFromParcel(parcel: Parcel): OnlineFilterFavoriteInfo {
            return OnlineFilterFavoriteInfo(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<OnlineFilterFavoriteInfo?> {
            return arrayOfNulls(size)
        }
    }
}
