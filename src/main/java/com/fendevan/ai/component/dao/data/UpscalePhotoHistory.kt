/*
 * Stores one upscale result as a Room table row and lets it be passed between Android components
 * as a Parcelable. Room persists the constructor properties and assigns id on insert when it is
 * left at 0, but it leaves generatePhotoConfigMap out of the table. writeToParcel and
 * UpscalePhotoHistoryCreator must keep the same order for the ten values from id to
 * generateConfigJsonString.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity
class UpscalePhotoHistory(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val timeUs: Long = 0,
    val imageSavePath: String = "",
    val imageSize: String = "",
    val imageList: List<String> = listOf(),
    val costCredits: Float = 0f,
    val redeemSource: String = "",
    val vendorId: String = "",
    val vendorModelId: String = "",
    val generateConfigJsonString: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpscalePhotoHistory> = UpscalePhotoHistoryCreator()
    }

    class UpscalePhotoHistoryCreator : Parcelable.Creator<UpscalePhotoHistory> {

        override fun createFromParcel(parcel: Parcel): UpscalePhotoHistory =
            UpscalePhotoHistory(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<UpscalePhotoHistory?> =
            arrayOfNulls(size)
    }

    /**
     * Neither Room nor the Parcel carries this map. A row loaded from the database, or a copy
     * rebuilt from a Parcel, always starts with an empty map.
     */
    @Ignore
    var generatePhotoConfigMap: HashMap<String, Any> = hashMapOf()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeLong(timeUs)
        dest.writeString(imageSavePath)
        dest.writeString(imageSize)
        // writeStringList pairs with createStringArrayList on the read side, which gives back an
        // ArrayList for imageList.
        dest.writeStringList(imageList)
        dest.writeFloat(costCredits)
        dest.writeString(redeemSource)
        dest.writeString(vendorId)
        dest.writeString(vendorModelId)
        dest.writeString(generateConfigJsonString)
    }

}
