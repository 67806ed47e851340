/*
 * Wraps one sticker's uuid string so it can be passed in an Android Parcel as a single written and
 * read string.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MelsaVexStickerElement(
    var uuid: String,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MelsaVexStickerElement> {
        override fun createFromParcel(parcel: Parcel): MelsaVexStickerElement {
            // uuid has no default, so a null string in the parcel makes !! throw
            // NullPointerException.
            return MelsaVexStickerElement(
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MelsaVexStickerElement?> {
            return arrayOfNulls(size)
        }
    }
}
