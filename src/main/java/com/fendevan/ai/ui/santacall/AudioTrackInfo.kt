package com.fendevan.ai.ui.santacall

/**
 * currentTimeUs is mutable and starts at 0. The default list is typed as a read-only List.
 */
internal data class AudioTrackInfo(
    val segments: List<AudioSegmentInfo> = mutableListOf(),
    var currentTimeUs: Long = 0L
)
