/*
 * One-shot effect asking the screen to grab the video frame at timeUs.
 */
package com.fendevan.common.ui.editor.cover

data class CaptureFrameEffect(val timeUs: Long) : CoverEffect() {

  override fun toString(): String = "CaptureFrame(timeUs=$timeUs)"
}
