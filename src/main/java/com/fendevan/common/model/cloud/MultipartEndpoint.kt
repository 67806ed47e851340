/*
 * Holds one id string, nested in MultipartInfo under multipart_upload_endpoints.
 */
package com.fendevan.common.model.cloud

data class MultipartEndpoint(
    val id: String = ""
)
