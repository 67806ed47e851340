package com.fendevan.videoplayer

import android.graphics.SurfaceTexture
import app.media.source.ReleasableMediaSource
import com.fendevan.data.bean.DalnoRel

/**
 * Receives slice playback events; onSurfaceReady hands over the source together with its
 * SurfaceTexture.
 */
interface DalnoRelListener {

    fun onSliceStarted(dalnoRel: DalnoRel, timeUs: Long, sourcePositionUs: Long)

    fun onFinished()

    fun onErrorOccurred(e: Exception)
    fun onSurfaceReady(
            source: ReleasableMediaSource<DalnoRel>,
            surfaceTexture: SurfaceTexture
    )
}
