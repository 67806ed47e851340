/*
 * One search-history entry, made of the key and the time it was saved, with data-class equality
 * over both fields. It implements Parcelable by hand: time is written before key and read back in
 * that same order, and a null key in the parcel throws.
 */
package com.fendevan.filter.manage.ui.search

import android.os.Parcel
import android.os.Parcelable

data class HistoryBean(
    private val time: Long,
    val key: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(time)
        dest.writeString(key)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryBean> = object :
            Parcelable.Creator<HistoryBean> {
            override fun createFromParcel(source: Parcel) =
                HistoryBean(
                    source.readLong(),
                    source.readString()!!,
                )

            override fun newArray(size: Int): Array<HistoryBean?> = arrayOfNulls(size)
        }
    }
}
