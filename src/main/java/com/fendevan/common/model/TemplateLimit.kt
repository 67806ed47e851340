/*
 * Holds two integer limits that Gson maps from the JSON keys limit_per_day and total_limit.
 */
package com.fendevan.common.model

import com.google.gson.annotations.SerializedName

data class TemplateLimit(
    @SerializedName("limit_per_day")
    val limitPerDay: Int,
    @SerializedName("total_limit")
    val totalLimit: Int
)
