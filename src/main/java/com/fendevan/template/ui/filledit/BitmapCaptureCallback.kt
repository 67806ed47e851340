/*
 * Player listener that settles a CaptureFrameAction's result. A captured bitmap completes it, but
 * if a seek finishes first, it fails with an IllegalStateException.
 */
package com.fendevan.template.ui.filledit

import android.graphics.Bitmap
import com.fendevan.videoplayer.PlayerListenerAdapter

class BitmapCaptureCallback(
    private val action: FillEditAction.CaptureFrameAction,
    private val activity: AbstractTemplateFillEditActivity
) : PlayerListenerAdapter() {
    override fun onSeekCompleted() {
        action.result.completeExceptionally(IllegalStateException("error while capture bitmap"))
        // Both callbacks detach the listener after settling the result, so later player events no
        // longer reach it.
        activity.binding.playerView.removeListener(this)
    }

    override fun onCapture(captureBitmap: Bitmap) {
        super.onCapture(captureBitmap)
        action.result.complete(captureBitmap)
        activity.binding.playerView.removeListener(this)
    }
}
