/*
 * One-shot effect requesting an image pick, carrying an optional existing image path.
 */
package com.fendevan.common.ui.editor.cover

data class ChooseImageEffect(
  val imagePath: String?
) : CoverEffect() {

  override fun toString(): String = "GoChoseImage(imagePath=$imagePath)"
}
