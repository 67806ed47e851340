/*
 * Gson-mapped envelope for a generation reply: a status code, an optional result, and an error
 * message read from error_msg.
 */
package com.fendevan.ai.component.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class AIGenerateResponse(
    val code: Int = -1,
    val data: AIGenerateResult? = null,
    @SerializedName("error_msg") val errorMsg: String? = null,
)
