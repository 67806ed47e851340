/*
 * Implements the ten PlayerEvents callbacks shown with empty bodies, so a listener can override
 * only the events it handles.
 */
package com.fendevan.videoplayer

import android.graphics.Bitmap
import com.fendevan.data.bean.VideoSlice

/**
 * Open and stateless, so it can be subclassed or used as is where events are to be ignored.
 */
open class NoOpPlaybackListener : PlayerControl.PlayerEvents {
    override fun onFrame(captureBitmap: Bitmap) = Unit
    override fun onPrepared() = Unit
    override fun onStart() = Unit
    override fun onError(error: Throwable) = Unit
    override fun onPause() = Unit
    override fun onComplete() = Unit
    override fun onSeek(positionUs: Long, forced: Boolean) = Unit
    override fun onSliceChanged(videoSlice: VideoSlice) = Unit
    override fun onSliceProgress(videoSlice: VideoSlice, timeUs: Long, startTimeUs: Long) = Unit
    override fun onBuffering(buffering: Boolean, timeUs: Long) = Unit
}
