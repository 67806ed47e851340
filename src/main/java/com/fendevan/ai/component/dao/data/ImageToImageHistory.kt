/*
 * Defines a Parcelable Room entity row for one image-to-image generation, holding saved image and
 * mask paths, cost, vendor ids and the generation config as a JSON string.
 */
package com.fendevan.ai.component.dao.data

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Keep
@SuppressLint("ParcelCreator")
@Parcelize
@Entity
data class ImageToImageHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val timeUs: Long = 0L,
    val imageSavePath: String = "",
    val imageMaskSavePath: String = "",
    val imageSize: String = "",
    val imageList: List<String> = emptyList(),
    val costCredits: Float = 0f,
    val redeemSource: String = "",
    val vendorId: String = "",
    val vendorModelId: String = "",
    val generateConfigJsonString: String
) : Parcelable {

    @Ignore
    var generatePhotoConfigMap: HashMap<String, Any> = hashMapOf()

}
