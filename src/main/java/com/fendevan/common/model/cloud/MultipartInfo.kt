/*
 * Gson maps the snake_case JSON keys to these properties, and the endpoint stays null when its key
 * is absent.
 */
package com.fendevan.common.model.cloud

import com.google.gson.annotations.SerializedName

data class MultipartInfo(
    @SerializedName("multipart_upload_endpoints") val multipartEndpoint: MultipartEndpoint? = null,
    @SerializedName("part_num") val partNum: Int = 0,
    @SerializedName("upload_id") val uploadId: String = "",
    val expired: Long = 0
)
