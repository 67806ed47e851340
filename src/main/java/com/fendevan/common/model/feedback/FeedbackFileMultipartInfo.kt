/*
 * Holds multipart upload details that Gson fills from JSON: an expiry value, endpoints keyed by
 * string, a part count and an upload id.
 */
package com.fendevan.common.model.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackFileMultipartInfo(
    @SerializedName("expire")
    val expire: Long,
    @SerializedName("multipart_upload_endpoints")
    val multipartUploadEndpoints: Map<String, String>,
    @SerializedName("part_num")
    val partNum: Int,
    @SerializedName("upload_id")
    val uploadId: String
)
