package com.fendevan.data.bean.filter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 上传调色预申请资源
 **/
@Keep
data class FilterUploadRequestParam(
    val image: FilterFileParam? = null,
    @SerializedName("image_thumbnail")
    val imageThumbnail: FilterFileParam? = null,
    @SerializedName("image_after_filter")
    val imageAfterFilter: FilterFileParam? = null,
    @SerializedName("image_after_filter_thumbnail")
    val imageAfterFilterThumbnail: FilterFileParam? = null,
    val filter: FilterFileParam? = null
)
