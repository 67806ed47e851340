/*
 * A key and value pair of strings that crosses a Parcel as two strings, key first.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ExtraData(
    val key: String,
    val value: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExtraData> =
            object : Parcelable.Creator<ExtraData> {
                // Both reads assert non-null, which holds because the constructor allows no null
                // for either field, so writeToParcel never writes one.
                override fun createFromParcel(source: Parcel): ExtraData {
                    return ExtraData(
                        source.readString()!!,
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ExtraData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
