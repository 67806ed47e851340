/*
 * Carries a file's unique id, its multipart upload details and an md5 string, whose JSON key is
 * its field name.
 */
package com.fendevan.common.model.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackFileResponse(
    @SerializedName("unique_id")
    val uniqueId: String,
    @SerializedName("multipart_info")
    val multipartInfo: FeedbackFileMultipartInfo,
    val md5: String
)
