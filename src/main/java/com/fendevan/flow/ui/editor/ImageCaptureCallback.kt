/*
 * Listens for the result of a player image capture. Both outcomes first turn rendering back on.
 * Success then passes the saved image path and the brief to the view model. Failure instead marks
 * the apply-to-VN request as failed.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftBrief
import com.fendevan.videoplayer.ImageCaptureVideoPlayer

internal class ImageCaptureCallback(
  private val player: ImageCaptureVideoPlayer,
  private val viewModel: FlowEditorViewModel,
  private val brief: DraftBrief?
) : ImageCaptureVideoPlayer.CaptureListener {

  override fun onCaptured(savePath: String) {
    player.setRenderEnabled(true)
    viewModel.applyImageBrief(savePath, brief)
  }

  override fun onFailed() {
    player.setRenderEnabled(true)
    viewModel.reduceStateFromModel(ApplyToVNCaptureFailedState)
  }
}
