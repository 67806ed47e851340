/*
 * Paging metadata embedded in CreationTemplates and LikeTemplatesId; every field defaults to zero
 * or false when constructed without arguments.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageInfo(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("is_last_page")
    val isLastPage: Boolean = false,
    @SerializedName("page_size")
    val pageSize: Int = 0,
    @SerializedName("page_num")
    val pageNum: Int = 0
)
