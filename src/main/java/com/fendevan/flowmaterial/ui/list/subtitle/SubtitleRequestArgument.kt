/*
 * Parcelable argument that carries a request key and an optional subtitle category into the list
 * screen. writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.fendevan.flowmaterial.ui.list.subtitle

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory

data class SubtitleRequestArgument constructor(
    val requestKey: String,
    val subtitleTypeCategory: SubtitleTypeCategory?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(requestKey)
        // The category goes after the key and may be null.
        out.writeParcelable(subtitleTypeCategory, flags)
    }

    /**
     * No file descriptors are carried, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SubtitleRequestArgument> = object :
            Parcelable.Creator<SubtitleRequestArgument> {
            override fun createFromParcel(parcel: Parcel): SubtitleRequestArgument {
                return SubtitleRequestArgument(
                    parcel.readString()!!,
                    parcel.readParcelable(SubtitleRequestArgument::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<SubtitleRequestArgument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
