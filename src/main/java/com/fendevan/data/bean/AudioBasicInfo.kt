/*
 * Mutable holder for an audio track's duration, sample rate, channel count, MIME type, encoding
 * and source start time, each starting at zero, false or null.
 */
package com.fendevan.data.bean

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class AudioBasicInfo(
    var durationUs: Long = 0L,
    var sampleRate: Int = 0,
    var channelCount: Int = 0,
    var mimeType: String? = null,
    var isAAC: Boolean = false,
    var pcmEncoding: Int = 0,
    var sourceStartTimeUs: Long = 0L,
)
