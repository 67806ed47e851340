/*
 * Listens for an image capture from the player and, whether it succeeds or fails, turns rendering
 * back on before handing the outcome to the view model.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftBrief
import com.fendevan.videoplayer.ImageCaptureVideoPlayer

class BriefCaptureCallback(
    private val player: ImageCaptureVideoPlayer,
    private val model: FlowEditorViewModel,
    private val brief: DraftBrief
) : ImageCaptureVideoPlayer.CaptureListener {
    override fun onCaptured(savePath: String) {
        player.setRenderEnabled(true)
        model.applyImageBrief(savePath, brief)
    }

    override fun onFailed() {
        player.setRenderEnabled(true)
        model.reduceStateFromModel(ApplyToVNCaptureFailedState)
    }
}
