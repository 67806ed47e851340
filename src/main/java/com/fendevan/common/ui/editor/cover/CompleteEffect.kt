/*
 * One-shot effect carrying the finished cover result, or null, to the screen.
 */
package com.fendevan.common.ui.editor.cover

data class CompleteEffect(
  val cover: CoverResult?
) : CoverEffect() {

  override fun toString(): String = "Complete(cover=$cover)"
}
