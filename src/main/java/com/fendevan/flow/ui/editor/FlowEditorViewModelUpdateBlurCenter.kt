/*
 * Moves the blur center of a component to the given point and keeps its other blur settings. Any
 * component other than a VideoSlice makes the cast throw.
 */
package com.fendevan.flow.ui.editor

import android.graphics.PointF
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.VideoSlice

internal class FlowEditorViewModelUpdateBlurCenter(private val center: PointF) :
  (EditorComponent) -> Unit {
  override fun invoke(editorComponent: EditorComponent) {
    val videoSlice = (editorComponent as VideoSlice)
    val blurInfo = videoSlice.blurInfo
    // With no blur set, copy is skipped and blurInfo stays null.
    videoSlice.blurInfo = blurInfo?.copy(
      centerX = center.x,
      centerY = center.y
    )
  }
}
