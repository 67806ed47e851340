/*
 * Pairs an ExoPlayer with its total duration and a flag for initial readiness.
 */
package com.fendevan.ai.ui.santacall

import androidx.media3.exoplayer.ExoPlayer

internal data class AudioTrackHolder(
    val player: ExoPlayer,
    val totalDurationMs: Long,
    var isInitialReady: Boolean = false
)
