/*
 * Places one audio segment on a track by its start offset and duration in microseconds.
 */
package com.fendevan.ai.ui.santacall

internal data class AudioSegmentInfo(
    val segment: SantaCallAudioSegment,
    val startTimeUs: Long,
    val durationUs: Long
)
