/*
 * Gson-mapped AI write response: the operation name and its output_text, both defaulting to empty.
 */
package com.fendevan.common.model

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIWriteResult(
    val operation: String = "",
    @SerializedName("output_text") val outputText: String = ""
)
