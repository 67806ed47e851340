/*
 * Gson-mapped holder of a file key, an upload id and a list of per-part etags.
 */
package com.fendevan.data.bean.filter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterFileCallback(
    @SerializedName("file_key")
    val fileKey: String,
    @SerializedName("upload_id")
    val uploadId: String,
    @SerializedName("etags")
    val etags: List<FilterFileCallbackEtag>,
)
