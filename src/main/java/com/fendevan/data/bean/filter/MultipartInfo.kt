package com.fendevan.data.bean.filter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 上传调色信息存储
 **/
@Keep
data class MultipartInfo(
    /** input|参数说明|
    过期时间 */
    @SerializedName("expire")
    val expire: Long = 0,

    /** input|参数说明|
    分片上传地址 */
    @SerializedName("multipart_upload_endpoints")
    val multipartUploadEndpoints: Map<String, String> = HashMap(),

    /** input|参数说明|
    分片数量 */
    @SerializedName("part_num")
    val partNum: Int = 0,

    /** input|参数说明|
    ID */
    @SerializedName("upload_id")
    val uploadId: String,

)
