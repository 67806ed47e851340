package com.fendevan.flowmaterial.api.model

import androidx.annotation.Keep
import com.fendevan.vlog.base.models.PageInfo
import com.google.gson.annotations.SerializedName

/**
 * One page of materials as the material endpoints answer it (same shape as MaterialAggregation).
 */
@Keep
data class Materials(
    @SerializedName("list")
    val list: List<Material> = listOf(),
    @SerializedName("page_info")
    val pageInfo: PageInfo = PageInfo()
)
