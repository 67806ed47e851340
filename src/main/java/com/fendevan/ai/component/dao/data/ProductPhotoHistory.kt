/*
 * Holds one product-photo generation record, which Room stores as a table row and which can be
 * passed between Android components as a Parcelable. writeToParcel writes the twelve constructor
 * fields, and CREATOR.createFromParcel reads them back, in the same fixed order. Adding or moving
 * a field therefore means changing both methods together. The config map lives only in memory:
 * Room ignores it and the parcel does not carry it.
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
data class ProductPhotoHistory(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val timeUs: Long = 0,
    val imageSavePath: String = "",
    val imageSize: String = "",
    val imageList: List<String> = emptyList(),
    val bgCategoryId: String = "",
    val presetBg: String = "",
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

    /**
     * The order of these writes is the format that createFromParcel reads, one value per
     * constructor parameter.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeLong(timeUs)
        dest.writeString(imageSavePath)
        dest.writeString(imageSize)
        dest.writeStringList(imageList)
        dest.writeString(bgCategoryId)
        dest.writeString(presetBg)
        dest.writeFloat(costCredits)
        dest.writeString(redeemSource)
        dest.writeString(vendorId)
        dest.writeString(vendorModelId)
        dest.writeString(generateConfigJsonString)
    }

    companion object CREATOR : Parcelable.Creator<ProductPhotoHistory> {
        override fun createFromParcel(parcel: Parcel): ProductPhotoHistory {
            // A null string or list read from the parcel becomes "" or an empty list, which
            // matches the constructor defaults.
            return ProductPhotoHistory(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.createStringArrayList() ?: emptyList(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readFloat(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
            )
        }

        override fun newArray(size: Int): Array<ProductPhotoHistory?> {
            return arrayOfNulls(size)
        }
    }

}
