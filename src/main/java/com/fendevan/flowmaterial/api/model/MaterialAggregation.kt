/*
 * Gson model for one aggregation page: a list of categories plus its page info, with both
 * defaulting to empty values.
 */
package com.fendevan.flowmaterial.api.model

import androidx.annotation.Keep
import com.fendevan.vlog.base.models.PageInfo
import com.google.gson.annotations.SerializedName

@Keep
data class MaterialAggregation(
    @SerializedName("list")
    val list: List<MaterialAggregationCategory> = listOf(),
    @SerializedName("page_info")
    val pageInfo: PageInfo = PageInfo()
)
