/*
 * Gson-mapped file size and multipart size, both defaulting to zero when not given.
 */
package com.fendevan.data.bean.filter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterFileParam(
    @SerializedName("file_size")
    val fileSize: Long = 0L,
    @SerializedName("multipart_size")
    val multipartSize: Long = 0L
)
