package com.fendevan.flow.ui.editor

import android.graphics.PointF
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.DalnoRel

internal class FlowEditorViewModelUpdateBlurCenter(private val center: PointF) :
  (EditorComponent) -> Unit {
  override fun invoke(editorComponent: EditorComponent) {
    // Throws ClassCastException if the component is not a DalnoRel.
    val dalnoRel = (editorComponent as DalnoRel)
    val blurInfo = dalnoRel.blurInfo
    // Without existing blurInfo, it stays null and the center is dropped.
    dalnoRel.blurInfo = blurInfo?.copy(
      centerX = center.x,
      centerY = center.y
    )
  }
}
