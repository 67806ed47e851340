package com.fendevan.ai.component.dao.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity
data class EnhancePhotoHistory(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val dallaTorId: String = "",
    val timeUs: Long = 0L,
    val imageSavePath: String = "",
    val imageSize: String = "",

    val imageList: List<String> = emptyList(),
    
    val costCredits: Float = 0f,

    val redeemSource: String = "",

    val vendorId: String = "",
    val vendorModelId: String = "",
    val generateConfigJsonString: String,

) : Parcelable {
    @Ignore
    var generatePhotoConfigMap: HashMap<String, Any> = hashMapOf()


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnhancePhotoHistory> = EnhancePhotoHistoryCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence of writes is the wire format. createStringArrayList in the creator pairs with
     * writeStringList, so a new field must be added at the same position in both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(dallaTorId)
        dest.writeLong(timeUs)
        dest.writeString(imageSavePath)
        dest.writeString(imageSize)
        dest.writeStringList(imageList)
        dest.writeFloat(costCredits)
        dest.writeString(redeemSource)
        dest.writeString(vendorId)
        dest.writeString(vendorModelId)
        dest.writeString(generateConfigJsonString)
    }

    class EnhancePhotoHistoryCreator : Parcelable.Creator<EnhancePhotoHistory> {
        /**
         * Arguments are positional and read in write order. Each `!!` assumes a non-null string,
         * which holds because every written string is a non-null property.
         */
        override fun createFromParcel(parcel: Parcel): EnhancePhotoHistory {
            return parcel.run {
                EnhancePhotoHistory(
                    readInt(),
                    readString()!!,
                    readLong(),
                    readString()!!,
                    readString()!!,
                    createStringArrayList()!!,
                    readFloat(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                )
            }
        }

        override fun newArray(size: Int): Array<EnhancePhotoHistory?> {
            return arrayOfNulls(size)
        }
    }
}
