/*
 * Declares a player whose volume can be set, with a listener for state changes, errors, preview
 * frames, recovery attempts and prepare results.
 */
package com.fendevan.videoplayer

import app.media.source.ReleasableMediaSource
import com.fendevan.data.bean.MediaItem

interface VolumeControlledPlayer<T : MediaItem, M : ReleasableMediaSource<T>> {


    interface Listener<T> {
        fun onRecoveryAttempt()
        fun onStateChanged(state: Int)
        fun onError(e: Exception)
        fun onPreviewFrame(data: T, timeUs: Long, previewTimeUs: Long)
        fun onPrepareFinished(data: T, success: Boolean, needRender: Boolean)
    }

    fun setVolume(volume: Float)
}
