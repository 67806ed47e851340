/*
 * Holds export choices (file type, size multiple, quality and optional split info) and parcels
 * them in declaration order. The split is written as a flag followed by SplitInfo's own
 * writeToParcel output, and it is read back through SplitInfo.CREATOR. Both classes' layouts must
 * therefore stay in step.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

data class ExportSetting(
    var fileType: Int = 1,
    var sizeMultiple: Float = 1f,
    var quality: Int = 80,
    var split: SplitInfo? = null,
) : Parcelable {

    class Creator : Parcelable.Creator<ExportSetting> {
        override fun createFromParcel(parcel: Parcel) = with (parcel) {
            ExportSetting(
                readInt(),
                readFloat(),
                readInt(),
                if (readInt() == 0) null else SplitInfo.CREATOR.createFromParcel(this),
            )
        }

        override fun newArray(size: Int): Array<ExportSetting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExportSetting> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeInt(fileType)
        writeFloat(sizeMultiple)
        writeInt(quality)
        // A local copy allows a smart cast of the mutable property.
        val split = split
        if (split == null) writeInt(0) else {
            writeInt(1)
            split.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
