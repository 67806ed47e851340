package com.fendevan.data.bean.filter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 校验上传结果
 */
@Keep
data class FilterUploadSuccessParam(
    val title: String = "",
    @SerializedName("is_protected")
    val isProtected: Boolean = true,
    @SerializedName("is_pro")
    val isPro: Boolean = true,
    val image: FilterFileCallback? = null,
    @SerializedName("image_thumbnail")
    val imageThumbnail: FilterFileCallback? = null,
    @SerializedName("image_after_filter")
    val imageAfterFilter: FilterFileCallback? = null,
    @SerializedName("image_after_filter_thumbnail")
    val imageAfterFilterThumbnail: FilterFileCallback? = null,
    val filter: FilterFileCallback? = null,
    @SerializedName("create_time_ms")
    val createTimeMs: Long = 0,
    @SerializedName("filter_param")
    val filterParam: String = ""
)
