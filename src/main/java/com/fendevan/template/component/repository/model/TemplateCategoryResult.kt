/*
 * Pairs one page of template categories with the PageInfo that describes that page.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TemplateCategoryResult(
    val list: List<TemplateCategory> = emptyList(),
    @SerializedName("page_info")
    val pageInfo: PageInfo
)
