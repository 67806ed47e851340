/*
 * A Parcelable pair of an image path and an isFixed flag.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable

data class AITemplateGenerateImage(
    val path: String,
    val isFixed: Boolean
) : Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AITemplateGenerateImage> = AITemplateGenerateImageCreator()
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, i: Int)  = parcel.run {
        writeString(path)
        // The flag travels as an int: true writes 1 and false writes 0.
        writeInt((if (isFixed) 1 else 0))
    }

    class AITemplateGenerateImageCreator : Parcelable.Creator<AITemplateGenerateImage> {
        override fun createFromParcel(parcel: Parcel): AITemplateGenerateImage {
            // Fields are read as path and then flag, matching the write order. Any non-zero int
            // counts as true, and a null path throws via !!.
            return AITemplateGenerateImage(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AITemplateGenerateImage?> = arrayOfNulls(size)
    }

}
