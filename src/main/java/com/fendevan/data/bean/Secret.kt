/*
 * Carries a pair of nullable strings through a Parcel, written and read in key then ivKey order.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Secret(
    val key: String?,
    val ivKey: String?
) : Parcelable {

    /**
     * True only when both strings are non-null and hold at least one non-whitespace character; a
     * single blank value makes the whole pair unusable.
     */
    fun isAvailable(): Boolean {
        return !(key.isNullOrBlank() || ivKey.isNullOrBlank())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(ivKey)
    }

    companion object CREATOR : Parcelable.Creator<Secret> {
        override fun createFromParcel(parcel: Parcel): Secret {
            return Secret(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Secret?> {
            return arrayOfNulls(size)
        }
    }
}
