package com.fendevan.videoplayer

import android.graphics.SurfaceTexture
import app.media.source.ReleasableMediaSource
import com.fendevan.data.bean.VideoSlice

/**
 * Receives slice playback events; onSurfaceReady hands over the source together with its
 * SurfaceTexture.
 */
interface VideoSliceListener {

    fun onSliceStarted(videoSlice: VideoSlice, timeUs: Long, sourcePositionUs: Long)

    fun onFinished()

    fun onErrorOccurred(e: Exception)
    fun onSurfaceReady(
            source: ReleasableMediaSource<VideoSlice>,
            surfaceTexture: SurfaceTexture
    )
}
