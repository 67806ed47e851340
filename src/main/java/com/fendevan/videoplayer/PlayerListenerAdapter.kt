/*
 * Gives each PlayerListener callback it overrides an empty body, so a subclass overrides only the
 * events it cares about and silently ignores the rest.
 */
package com.fendevan.videoplayer

import android.graphics.Bitmap
import com.fendevan.data.bean.VideoSlice

open class PlayerListenerAdapter : PlayerControl.PlayerListener {
    override fun onStart() {}

    override fun onPause() {}

    override fun onPrepared() {}

    override fun onPositionChanged(positionUs: Long, fromSeek: Boolean) {}

    override fun onPlayCompleted(isRestartWhenPlayCompleted: Boolean, beginTimeUs: Long) {}

    override fun onSeekCompleted() {}

    /**
     * Empty like every other callback here; an override receives the slice plus both positions
     * exactly as the player reports them.
     */
    override fun onProgress(videoSlice: VideoSlice, positionMsInWhole: Long, positionMsInTrim: Long) {}

    override fun onSliceChanged(videoSlice: VideoSlice, nextVideoSlice: VideoSlice?) {}

    override fun onCapture(captureBitmap: Bitmap) {}

    override fun onError(error: Throwable, data: VideoSlice?) {}
}
