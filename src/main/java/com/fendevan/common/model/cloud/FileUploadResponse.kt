/*
 * Holds the fields returned for a file upload, filled by Gson, which maps each snake_case JSON key
 * to a camelCase property through @SerializedName; link needs no mapping.
 */
package com.fendevan.common.model.cloud

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use.
 * Keys missing from the JSON then leave empty strings or null nested objects.
 */
data class FileUploadResponse (
    @SerializedName("file_key") val fileKey: String = "",
    @SerializedName("upload_endpoint") val uploadEndpoint: String = "",
    @SerializedName("form_data") val formData: FormData? = null,
    val link: String = "",
    @SerializedName("cover_img_link") val coverImgLink: String = "",
    @SerializedName("multipart_info") val multipartInfo: MultipartInfo? = null,
    @SerializedName("cover_img_upload_endpoint") val coverImgUploadEndpoint: String = "",
    @SerializedName("unique_id") val uniqueId: String = "",
    @SerializedName("internal_id") val internalId: String = ""
)
