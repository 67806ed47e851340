/*
 * Page of LikeTemplate records with paging info, defaulting to an empty PageInfo and list.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LikeTemplatesId(
    @SerializedName("page_info")
    val pageInfo: PageInfo = PageInfo(),
    @SerializedName("list")
    val list: List<LikeTemplate> = listOf()
)
