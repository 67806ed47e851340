/*
 * Pairs a category id with an optional string-to-string title map and parcels them by hand. The id
 * is always written, while the title gets a presence flag, followed by its size and key/value
 * pairs only when it is present.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class OptionCategory(
    val id: String = "",
    val title: HashMap<String, String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The flag keeps null and empty apart: null writes just 0, while an empty map writes 1
        // then 0 and reads back as an empty map.
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = title.size
            dest.writeInt(size)
            for ((k, v) in title) {
                dest.writeString(k)
                dest.writeString(v)
            }
        }
    }

    class Creator : Parcelable.Creator<OptionCategory> {
        override fun createFromParcel(parcel: Parcel): OptionCategory {
            // The map is built with nullable types because readString returns String?, then cast
            // without a check; since the writer only writes non-null ids, keys and values, the !!
            // on id and the cast hold for parcels it produced.
            @Suppress("UNCHECKED_CAST")
            return OptionCategory(
                id = parcel.readString()!!,
                title = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val map = HashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        map[parcel.readString()] = parcel.readString()
                    }
                    map as HashMap<String, String>
                }
            )
        }

        override fun newArray(size: Int): Array<OptionCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionCategory> = Creator()
    }
}
