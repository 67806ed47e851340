/*
 * Carries a list of filter id strings as a Parcelable, written and read as a single string list.
 */
package com.fendevan.data.bean.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OnlineFilterFavoriteInfoParams(
    val ids: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(ids)
    }

    companion object CREATOR : Parcelable.Creator<OnlineFilterFavoriteInfoParams> {
        override fun createFromParcel(parcel: Parcel): OnlineFilterFavoriteInfoParams {
            // createStringArrayList returns a new ArrayList of the strings written by
            // writeStringList; the !! throws if a null list was written.
            return OnlineFilterFavoriteInfoParams(parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<OnlineFilterFavoriteInfoParams?> {
            return arrayOfNulls(size)
        }
    }
}
