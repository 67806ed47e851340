/*
 * Generic player contract over a media item type and its slice source, offering volume control and
 * a nested listener for readiness, progress, state, errors and loads.
 */
package com.fendevan.videoplayer

import app.video.media.SliceSource
import com.fendevan.data.bean.MediaItem

interface MediaPlayer2<T : MediaItem, M : SliceSource<T>> {
    fun setVolume(volume: Float)

    interface Listener<T> {
        fun onReady()

        fun onProgress(data: T, timeUs: Long, previewTimeUs: Long)

        fun onStateChanged(state: Int)

        fun onError(e: Exception, data: T)

        fun onLoaded(data: T, success: Boolean, needRender: Boolean)
    }
}
