/*
 * Carries the brush screen's image path, mask path, mask file name and two flags through a Parcel,
 * writing the three strings and then the two booleans as 1 or 0 ints.
 */
package com.fendevan.ai.ui.photoedit.brush

import android.os.Parcel
import android.os.Parcelable

data class CustomBrushArgument(
    val imageSavePath: String = "",
    val maskSavePath: String = "",
    val maskSaveFileName: String = "",
    val isNextStep: Boolean = false,
    val needHaveMask: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The write order here must match the read order in createFromParcel, or the fields are
     * swapped on the other side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageSavePath)
        dest.writeString(maskSavePath)
        dest.writeString(maskSaveFileName)
        dest.writeInt(if (isNextStep) 1 else 0)
        dest.writeInt(if (needHaveMask) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomBrushArgument> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CustomBrushArgument> {
        /**
         * The !! reads are non-null because writeToParcel only writes non-null strings; the ints
         * map back to true for any non-zero value.
         */
        override fun createFromParcel(parcel: Parcel) = CustomBrushArgument(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<CustomBrushArgument?> = arrayOfNulls(size)
    }
}
