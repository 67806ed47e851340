/*
 * Holds a screen's Mavericks state: local video path, video URL and audio segments, each empty by
 * default.
 */
package com.fendevan.ai.ui.santacall

import com.airbnb.mvrx.MavericksState

data class SantaCallSuccessViewState(
    val videoPath: String = "",
    val videoUrl: String = "",
    val audioSegments: List<SantaCallAudioSegment> = emptyList()
) : MavericksState {

    /**
     * Builds the state by copying all three fields from a generate result.
     */
    constructor(result: SantaCallGenerateResult) : this(
        videoPath = result.videoPath,
        videoUrl = result.videoUrl,
        audioSegments = result.audioSegments
    )
}
