/*
 * Replaces a video slice's blur settings wholesale; null removes the blur, and any other component
 * type makes the cast throw.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.BlurInfo
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.VideoSlice

internal class FlowEditorViewModelUpdateBlurInfo(private val blurInfo: BlurInfo?) : (EditorComponent) -> Unit {
  override fun invoke(editorComponent: EditorComponent) {
    (editorComponent as VideoSlice).blurInfo = blurInfo
  }
}
