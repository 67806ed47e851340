/*
 * Carries the title, subtitle and file name of one help video and lets it pass through a Parcel,
 * writing and reading the three strings in the same fixed order.
 */
package com.fendevan.common.ui.help

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class HelpVideoBean(val title: String, val subtitle: String, val filename: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(filename)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpVideoBean> = object : Parcelable.Creator<HelpVideoBean> {
            // Fields are read back in exactly the order writeToParcel wrote them, and a null
            // string here makes !! throw a NullPointerException.
            override fun createFromParcel(source: Parcel) = HelpVideoBean(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<HelpVideoBean?> = arrayOfNulls(size)
        }
    }
}
