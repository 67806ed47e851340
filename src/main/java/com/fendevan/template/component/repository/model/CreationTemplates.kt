/*
 * Gson-mapped page of online templates; constructing it without arguments gives a default PageInfo
 * and an empty list.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreationTemplates(
    @SerializedName("page_info")
    val pageInfo: PageInfo = PageInfo(),
    @SerializedName("list")
    val list: List<OnlineTemplate> = listOf()
)
