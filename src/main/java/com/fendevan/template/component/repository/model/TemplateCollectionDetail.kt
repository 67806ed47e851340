/*
 * Holds one page of templates from a collection, with its PageInfo and the collection itself,
 * which may be null.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TemplateCollectionDetail(
    val list: List<OnlineTemplate>,
    @SerializedName("page_info")
    val pageInfo: PageInfo,
    val collection: TemplateCollection?
)
