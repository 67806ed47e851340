/*
 * Carries one sticker's title, file path and optional frame data across Android Parcels.
 * writeToParcel and CREATOR are written by hand and read the fields back in the same order.
 */
package com.fendevan.flowmaterial.database.old

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class StickerImportData(
    var title: String,
    var filePath: String,
    var framesDirPath: String? = null,
    var framesDurations: List<Int>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(filePath)
        parcel.writeString(framesDirPath)
        // A 0/1 flag comes before the list so that null and empty stay distinct. null writes 0,
        // while [40, 60] writes 1, 2, 40, 60.
        if (framesDurations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(framesDurations!!.size)
            framesDurations!!.forEach {
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StickerImportData> {
        override fun createFromParcel(parcel: Parcel): StickerImportData {
            // Reads must mirror the order used in writeToParcel. title and filePath were written
            // from non-null values, hence the !!.
            val title = parcel.readString()!!
            val filePath = parcel.readString()!!
            val framesDirPath = parcel.readString()

            var framesDurations: MutableList<Int>? = null
            if (parcel.readInt() == 0) {
                framesDurations = null
            } else {
                val size = parcel.readInt()
                // MutableList runs its init lambda in index order, so the durations come back in
                // the order they were written.
                framesDurations = MutableList(size) { parcel.readInt() }
            }

            return StickerImportData(
                title,
                filePath,
                framesDirPath,
                framesDurations
            )
        }

        override fun newArray(size: Int): Array<StickerImportData?> {
            return arrayOfNulls(size)
        }
    }
}
