/*
 * Holds a Santa call video result parsed by Gson: the video URL and filename, plus audio segments
 * that default to an empty list rather than null.
 */
package com.fendevan.ai.component.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SantaCallVideoResult(
    @SerializedName("video_url")
    val videoUrl: String = "",
    @SerializedName("video_filename")
    val videoFilename: String = "",
    @SerializedName("audio_segments")
    val audioSegments: List<SantaAudioSegment> = emptyList()
)
