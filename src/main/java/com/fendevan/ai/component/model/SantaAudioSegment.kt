/*
 * Holds one audio clip and its start time, listed in SantaCallVideoResult.
 */
package com.fendevan.ai.component.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SantaAudioSegment(
    @SerializedName("audio_url")
    val audioUrl: String = "",
    val start: Float = 0f
)
