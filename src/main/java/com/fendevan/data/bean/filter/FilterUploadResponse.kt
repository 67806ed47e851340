package com.fendevan.data.bean.filter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 上传调色预申请资源
 **/
@Keep
data class FilterUploadResponse(
    val image: FilterFileUploadResponse,
    @SerializedName("image_thumbnail")
    val imageThumbnail: FilterFileUploadResponse,
    @SerializedName("image_after_filter")
    val imageAfterFilter: FilterFileUploadResponse,
    @SerializedName("image_after_filter_thumbnail")
    val imageAfterFilterThumbnail: FilterFileUploadResponse,
    val filter: FilterFileUploadResponse
)
