/*
 * Request body naming a page's step, cover, id, name and modified time. Gson maps each annotated
 * field to its snake_case JSON key.
 */
package com.fendevan.common.model.cloud

import com.google.gson.annotations.SerializedName

data class PageParams(
    @SerializedName("step_id")
    val stepId: String,
    val name: String,
    @SerializedName("cover_id")
    val coverId: String,
    @SerializedName("page_id")
    val pageId: String,
    @SerializedName("modified_time_ms")
    val modifierTime: Long
)
