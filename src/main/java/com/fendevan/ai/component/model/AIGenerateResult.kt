/*
 * Payload of a generation reply, which Gson maps from snake_case JSON keys through SerializedName.
 * Besides credit, status and its URLs, it can carry images, a TTS file, a video or a call result,
 * defaulting to empty or null.
 */
package com.fendevan.ai.component.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.credit.component.model.Credit
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming fields that Gson matches by reflection.
 */
@Keep
@StabilityInferred(parameters = 0)
data class AIGenerateResult(
    val credit: Credit? = null,
    @SerializedName("redeem_source") val redeemSource: String = "",
    val status: String = "",
    @SerializedName("status_url") val statusUrl: String = "",
    @SerializedName("response_url") val responseUrl: String = "",
    @SerializedName("error_code") val errorCode: Int? = null,
    @SerializedName("images") val images: List<GeneratePhotoFile> = emptyList(),
    @SerializedName("tts") val tts: GenerateTTSFile? = null,
    @SerializedName("video") val video: GenerateVideoFile? = null,
    @SerializedName("call") val call: SantaCallVideoResult? = null,
    @SerializedName("session_id") val sessionId: String = "",
    @SerializedName("task_unique_id") val taskUniqueId: String? = null,
)
