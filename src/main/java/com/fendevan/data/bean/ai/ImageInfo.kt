/*
 * Holds up to three optional image details (source, mask and output) and copies them to and from
 * an Android Parcel by hand. writeToParcel puts an int presence flag before each slot, 0 for null
 * or 1 followed by that detail's own fields. Creator.createFromParcel reads the slots back in the
 * same source, mask, output order, so the two methods must change together.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ImageInfo(
    val source: ImageInfoDetail? = null,
    val mask: ImageInfoDetail? = null,
    val output: ImageInfoDetail? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets the reader tell a null slot from a written one without losing its place in
        // the parcel.
        if (source == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            source.writeToParcel(dest, flags)
        }
        if (mask == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mask.writeToParcel(dest, flags)
        }
        if (output == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            output.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo {
            // Each detail is preceded by a presence flag (0 = null)
            return ImageInfo(
                if (parcel.readInt() == 0) null else ImageInfoDetail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImageInfoDetail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImageInfoDetail.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ImageInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageInfo> = Creator()
    }
}
