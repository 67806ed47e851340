/*
 * Bundles a list of supported language codes with a string-to-string title map and parcels both by
 * hand. The list is written first, then the map's entry count, then alternating key and value
 * strings, and the Creator reads them back in the same order.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class LanguageInfo(
    val supportLanguageCodeArray: List<String>,
    val title: HashMap<String, String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(supportLanguageCodeArray)
        val size = title.size
        dest.writeInt(size)
        for ((k, v) in title) {
            dest.writeString(k)
            dest.writeString(v)
        }
    }

    class Creator : Parcelable.Creator<LanguageInfo> {
        override fun createFromParcel(parcel: Parcel): LanguageInfo {
            val supportLanguageCodeArray = parcel.createStringArrayList()!!
            val size = parcel.readInt()
            val map = HashMap<String?, String?>(size)
            for (i in 0 until size) {
                // In an indexed assignment the key is evaluated before the value, so each pair is
                // read key first, as it was written.
                map[parcel.readString()] = parcel.readString()
            }
            @Suppress("UNCHECKED_CAST")
            return LanguageInfo(supportLanguageCodeArray, map as HashMap<String, String>)
        }

        override fun newArray(size: Int): Array<LanguageInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageInfo> = Creator()
    }
}
