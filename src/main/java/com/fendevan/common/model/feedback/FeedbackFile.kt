/*
 * Describes a file before upload: its byte size, md5 hash, multipart chunk size and name, each
 * under a snake-case JSON key.
 */
package com.fendevan.common.model.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The property name is sent under the JSON key file_name.
 */
@Keep
data class FeedbackFile(
    @SerializedName("size")
    val size: Long,
    @SerializedName("md5")
    val md5: String,
    @SerializedName("multipart_size")
    val multipartSize: Long,
    @SerializedName("file_name")
    val name: String
)
