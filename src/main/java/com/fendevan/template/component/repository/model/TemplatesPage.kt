/*
 * Holds one page of online templates, deserialized by Gson from "page_info" and "list".
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and JSON keys that are
 * missing keep those defaults.
 */
@Keep
data class TemplatesPage(
    @SerializedName("page_info")
    val pageInfo: PageInfo = PageInfo(),
    @SerializedName("list")
    val list: List<OnlineTemplate> = emptyList()
)
