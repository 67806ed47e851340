/*
 * Holds one text template's path, preview, md5 string and price. It writes them to a Parcel and
 * reads them back in a fixed order.
 */
package com.fendevan.data.bean.subtitle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TextTemplate(
    val path: String = "",
    val preview: String = "",
    val md5: String = "",
    val price: Double = 0.0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is path, preview, md5, then price, and CREATOR below must read them in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(preview)
        parcel.writeString(md5)
        parcel.writeDouble(price)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextTemplate> = object : Parcelable.Creator<TextTemplate> {
            // Each non-null assertion throws if a null string is read back.
            override fun createFromParcel(parcel: Parcel): TextTemplate {
                return TextTemplate(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<TextTemplate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
