/*
 * Numeric AI-write error codes, plus the Gson request body pairing an operation with its input
 * text under input_text.
 */
package com.fendevan.common.model

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

const val AI_WRITE_ERROR_CODE_EXCEED_LIMIT = 307_000_012
const val AI_WRITE_ERROR_CODE_SENSITIVENESS = 307_000_011
const val AI_WRITE_ERROR_CODE_TOO_SHORT = 307_000_013

@Keep
data class AIWriteParam(
    val operation: String = "",
    @SerializedName("input_text") val inputText: String = ""
)
