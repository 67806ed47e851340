/*
 * Holds one template category decoded from JSON: its id, its display name, the OnlineTemplate
 * entries it contains and a published count.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TemplateCategory(
    @SerializedName("category_id")
    val categoryId: String = "",
    @SerializedName("category_name")
    val categoryName: String = "",
    @SerializedName("templates")
    val templates: List<OnlineTemplate> = emptyList(),
    @SerializedName("published_count")
    val publishedCount: Int = 0
)
