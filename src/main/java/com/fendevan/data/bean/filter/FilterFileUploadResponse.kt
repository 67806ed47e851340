/*
 * Gson-mapped upload response holding a file key and a nullable multipart info that defaults to
 * null.
 */
package com.fendevan.data.bean.filter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterFileUploadResponse(
    @SerializedName("file_key")
    val fileKey: String = "",
    @SerializedName("multipart_info")
    val multipartInfo: MultipartInfo? = null,
)
