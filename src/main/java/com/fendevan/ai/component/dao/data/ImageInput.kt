/*
 * Holds the image inputs of a history entry as a Parcelable, Gson-mapped AIHistoryInput whose type
 * defaults to "image". delete walks every UploadImageInfo and hands each non-empty saved path and
 * mask path to FileUtils.deleteRecursivelyByPath.
 */
package com.fendevan.ai.component.dao.data

import android.annotation.SuppressLint
import androidx.annotation.Keep
import media.FileUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@SuppressLint("ParcelCreator")
@Parcelize
data class ImageInput(
    @SerializedName("type")
    override val type: String = "image",
    @SerializedName("images")
    val images: List<UploadImageInfo> = emptyList()
) : AIHistoryInput() {
    companion object {
        fun create(
            images: List<UploadImageInfo>
        ): ImageInput {
            return ImageInput(images = images)
        }
    }

    override suspend fun delete() {
        for (image in images) {
            // Empty paths are skipped, so an image without a saved file or mask triggers no delete
            // call.
            if (image.imageSavePath.isNotEmpty()) {
                FileUtils.deleteRecursivelyByPath(image.imageSavePath)
            }
            if (image.imageMaskSavePath.isNotEmpty()) {
                FileUtils.deleteRecursivelyByPath(image.imageMaskSavePath)
            }
        }
    }
}
