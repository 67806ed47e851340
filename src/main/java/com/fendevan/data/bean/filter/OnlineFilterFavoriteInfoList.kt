/*
 * Wraps a list of OnlineFilter entries and flattens it into a Parcel as a count followed by each
 * filter's own fields, then rebuilds it in the same order.
 */
package com.fendevan.data.bean.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class OnlineFilterFavoriteInfoList(
    val list: List<OnlineFilter>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many filters to read; an empty list
        // writes only a 0.
        dest.writeInt(list.size)
        list.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<OnlineFilterFavoriteInfoList> {
        override fun createFromParcel(parcel: Parcel): OnlineFilterFavoriteInfoList {
            val count = parcel.readInt()
            // Each filter is rebuilt by OnlineFilter.CREATOR in the order it was written; with a
            // count of 3, three filters are read back to back.
            val list = ArrayList<OnlineFilter>(count)
            for (i in 0 until count) {
                list.add(OnlineFilter.CREATOR.createFromParcel(parcel))
            }
            return OnlineFilterFavoriteInfoList(list)
        }

        override fun newArray(size: Int): Array<OnlineFilterFavoriteInfoList?> {
            return arrayOfNulls(size)
        }
    }
}
