/*
 * Holds one text-to-image generation record as a Room row and as a Parcelable, in the same way as
 * the product-photo record but without its path, size and background fields. The eight constructor
 * fields are written and read in one fixed order. The config map is neither stored nor parcelled.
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
data class TextToImageHistory(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val timeUs: Long = 0,
    val imageList: List<String> = emptyList(),
    val costCredits: Float = 0f,
    val redeemSource: String = "",
    val vendorId: String = "",
    val vendorModelId: String = "",

    val generateConfigJsonString: String,
) : Parcelable {

    @Ignore
    var generatePhotoConfigMap = hashMapOf<String, Any>()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeLong(timeUs)
        dest.writeStringList(imageList)
        dest.writeFloat(costCredits)
        dest.writeString(redeemSource)
        dest.writeString(vendorId)
        dest.writeString(vendorModelId)
        dest.writeString(generateConfigJsonString)
    }

    companion object CREATOR : Parcelable.Creator<TextToImageHistory> {
        override fun createFromParcel(parcel: Parcel): TextToImageHistory {
            // Reads values in the order writeToParcel writes them: id, time, image list, credits,
            // then four strings. A null string or list becomes an empty value.
            return TextToImageHistory(
                parcel.readInt(),
                parcel.readLong(),
                parcel.createStringArrayList() ?: emptyList(),
                parcel.readFloat(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
            )
        }

    override fun newArray(size: Int): Array<TextToImageHistory?> {
        return arrayOfNulls(size)
    }
    }

}
