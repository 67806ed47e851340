/*
 * Room entity for one ID photo generation: when it ran, the saved image path, the generated
 * images, the cost, the vendor and model, and the config JSON. It is also Parcelable so it can be
 * passed between components. The parcel reads fields back in exactly the order they are written.
 * generatePhotoConfigMap is neither stored by Room nor parceled, so a loaded or unparcelled
 * instance starts with an empty map.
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
data class IDPhotoHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val dallaTorId: String = "",
    val timeUs: Long = 0L, // 时间戳，us为单位
    val imageSavePath: String = "",  // 图片保存的本地路径
    val imageSize: String = "",
    val imageList: List<String> = emptyList(),  // 生成的图片素材地址
    val sizeDescription:String = "",
    val costCredits: Float = 0F,   // 消耗的积分数
    val redeemSource: String = "",
    val vendorId: String = "",
    val vendorModelId: String = "", // 使用的模型Id
    val generateConfigJsonString: String, // 图片的配置json
): Parcelable {

    /**
     * Because it is declared in the body, it is left out of the data class equals, hashCode and
     * copy.
     */
    @Ignore
    var generatePhotoConfigMap: HashMap<String, Any> = hashMapOf()


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(dallaTorId)
        dest.writeLong(timeUs)
        dest.writeString(imageSavePath)
        dest.writeString(imageSize)
        // Paired with createStringArrayList on the read side.
        dest.writeStringList(imageList)
        dest.writeString(sizeDescription)
        dest.writeFloat(costCredits)
        dest.writeString(redeemSource)
        dest.writeString(vendorId)
        dest.writeString(vendorModelId)
        dest.writeString(generateConfigJsonString)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<IDPhotoHistory> {
        override fun createFromParcel(parcel: Parcel): IDPhotoHistory {
            // Arguments are read in write order. Each !! throws if a string was missing.
            return IDPhotoHistory(
                id = parcel.readInt(),
                dallaTorId = parcel.readString()!!,
                timeUs = parcel.readLong(),
                imageSavePath = parcel.readString()!!,
                imageSize = parcel.readString()!!,
                imageList = parcel.createStringArrayList()!!,
                sizeDescription = parcel.readString()!!,
                costCredits = parcel.readFloat(),
                redeemSource = parcel.readString()!!,
                vendorId = parcel.readString()!!,
                vendorModelId = parcel.readString()!!,
                generateConfigJsonString = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IDPhotoHistory?> = arrayOfNulls(size)
    }

}
