/*
 * Holds the generated results of a history entry as a Parcelable, Gson-mapped AIHistoryOutput with
 * type "image"; delete passes each result's non-empty localSavePath to
 * FileUtils.deleteRecursivelyByPath.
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
data class ImageOutput(
    @SerializedName("type")
    override val type: String = "image",
    @SerializedName("results")
    val results: List<GenerateImageResultInfo> = emptyList()
) : AIHistoryOutput() {
    companion object {
        fun create(
            results: List<GenerateImageResultInfo>
        ): ImageOutput {
            return ImageOutput(results = results)
        }
    }

    override suspend fun delete() {
        for (item in results) {
            // Results whose localSavePath is empty are skipped rather than passed to the delete
            // call.
            if (item.localSavePath.isNotEmpty()) {
                FileUtils.deleteRecursivelyByPath(item.localSavePath)
            }
        }
    }
}
