/*
 * Holds a timed text span of GenerateTTSFile; its JSON keys match the property names.
 */
package com.fendevan.ai.component.model

import androidx.annotation.Keep

@Keep
data class TTSSegment(
    val text: String = "",
    val start: Float = 0f,
    val end: Float = 0f
)
