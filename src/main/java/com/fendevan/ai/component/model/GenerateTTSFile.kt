/*
 * Holds a text-to-speech result parsed by Gson: the audio URL, its format and its length in whole
 * seconds. The timed text segments and voice details are optional and stay null when absent.
 */
package com.fendevan.ai.component.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenerateTTSFile(
    @SerializedName("audio_format")
    val audioFormat: String = "",
    @SerializedName("audio_url")
    val audioUrl: String = "",
    @SerializedName("duration_second")
    val durationSecond: Int = 0,
    @SerializedName("segments")
    val segments: List<TTSSegment>? = null,
    @SerializedName("unique_id")
    val uniqueId: String? = null,
    @SerializedName("voice_id")
    val voiceId: String? = null,
    @SerializedName("voice_thumbnail")
    val voiceThumbnail: String? = null
)
