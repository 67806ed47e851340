/*
 * Holds an optional introduction section and an optional list of tips. Because both fields are
 * nullable, each one is preceded in the parcel by an int presence marker: 0 means absent, and 1
 * means the data follows. createFromParcel must read each marker before its data and in the same
 * order.
 */
package com.fendevan.ai.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIVendorAppUI(
    @SerializedName("introduce")
    val introduce: AIVendorAppUIIntroduce?,
    val tips: List<AIVendorAppUITip>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker lets the reader tell null from a present introduction before it tries to read
        // a record.
        if (introduce == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            introduce.writeToParcel(dest, flags)
        }
        if (tips == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For three tips the stream is 1, 3, then three records; an empty list writes 1, 0,
            // which stays distinct from null, which writes only 0.
            dest.writeInt(tips.size)
            tips.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIVendorAppUI> {
            override fun createFromParcel(parcel: Parcel): AIVendorAppUI {
                return AIVendorAppUI(
                    when (parcel.readInt() == 0) {
                        true -> null
                        false -> AIVendorAppUIIntroduce.CREATOR.createFromParcel(parcel)
                    },
                    when (parcel.readInt() != 0) {
                        true -> arrayListOf<AIVendorAppUITip>().apply {
                            // Reads the count after the presence marker; a count of 0 gives an
                            // empty list rather than null.
                            val it = parcel.readInt()
                            repeat(it) {
                                add(AIVendorAppUITip.CREATOR.createFromParcel(parcel))
                            }
                        }
                        else -> null
                    }
                )
            }

            override fun newArray(size: Int): Array<AIVendorAppUI?> {
                return arrayOfNulls(size)
            }
        }
    }
}
