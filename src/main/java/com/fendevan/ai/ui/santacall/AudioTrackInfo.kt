package com.fendevan.ai.ui.santacall

/**
 * currentTimeUs is mutable and starts at 0; segments are appended as the tracks are built.
 */
internal data class AudioTrackInfo(
    val segments: MutableList<AudioSegmentInfo> = mutableListOf(),
    var currentTimeUs: Long = 0L
)
