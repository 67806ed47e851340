/*
 * Identifies one frame by a media identifier and a time in microseconds. It travels through an
 * Android Parcel as a string followed by a long.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FrozenFrameSource(val mediaIdentifier: String, val timeUs: Long) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaIdentifier)
        dest.writeLong(timeUs)
    }

    companion object CREATOR : Parcelable.Creator<FrozenFrameSource> {
        override fun createFromParcel(parcel: Parcel): FrozenFrameSource {
            // The !! throws if the parcel holds a null string where the identifier is expected.
            return FrozenFrameSource(
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<FrozenFrameSource?> {
            return arrayOfNulls(size)
        }
    }
}
