/*
 * Wraps one page of OnlineFilter results with the paging data from the page_info JSON key.
 */
package com.fendevan.data.bean.filter

import androidx.annotation.Keep
import com.fendevan.vlog.base.models.PageInfo
import com.google.gson.annotations.SerializedName

@Keep
data class OnlineFilterCategoryDetail(
    val list: List<OnlineFilter> = emptyList(),
    @SerializedName("page_info")
    val pageInfo: PageInfo? = null,
)
