/*
 * Holds one page of online templates with its PageInfo; the list is nullable, so readers must
 * handle null.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TemplateListResult(
    val list: List<OnlineTemplate>? = emptyList(),
    @SerializedName("page_info")
    val pageInfo: PageInfo
)
