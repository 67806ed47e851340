/*
 * Holds file and media properties for Gson to serialize, using snake_case property names as they
 * are written and mapping camelCase properties to snake_case keys through @SerializedName.
 */
package com.fendevan.common.model.cloud

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so every value must be supplied when the object is built.
 */
data class FileUploadParams(
    val file_md5: String,
    val file_size: Long,
    val duration: Long,
    val media_type: Byte,
    val pixel_width: Int,
    val pixel_height: Int,
    val rotation: Int,
    val resolution: String,
    @SerializedName("is_multipart") val isMultipart: Boolean,
    @SerializedName("multipart_size") val multipartSize: Int,
    @SerializedName("media_created_at") val mediaCreatedAt: Long,
    @SerializedName("file_type") val fileType: String,
    val metadata: String
)
