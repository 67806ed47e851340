/*
 * Ties a file id and an upload id to the etags of the file's uploaded parts, using snake-case JSON
 * keys.
 */
package com.fendevan.common.model.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackCallback(
    @SerializedName("file_id")
    val fileId: String,
    @SerializedName("upload_id")
    val uploadId: String,
    @SerializedName("etags")
    val etags: List<FeedbackCallbackEtag>
)
