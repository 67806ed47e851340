package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Fail
import com.fendevan.data.bean.DraftBrief
import com.fendevan.videoplayer.ImageCaptureVideoPlayer

class BriefCaptureCallback(
    private val player: ImageCaptureVideoPlayer,
    private val model: FlowEditorViewModel,
    private val brief: DraftBrief
) : ImageCaptureVideoPlayer.CaptureCallback {
    /**
     * The player is released on both success and error, before the outcome is reported.
     */
    override fun onCaptured(savePath: String) {
        player.release(true)
        model.applyImageBrief(savePath, brief)
    }

    override fun onError() {
        player.release(true)
        // Failure is recorded in state, not thrown.
        model.setState {
            copy(captureFailure = Fail(Exception("onCaptureFailed")))
        }
    }
}
