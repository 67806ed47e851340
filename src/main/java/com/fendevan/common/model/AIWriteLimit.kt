/*
 * Gson-mapped limit for one AI write operation, with min_length read from snake_case JSON.
 */
package com.fendevan.common.model

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIWriteLimit(
    val operation: String = "",
    val limit: Int = 0,
    @SerializedName("min_length") val minLength: Int = 0,
)
