/*
 * Epoxy model for one animation choice: binding marks the icon selected, shows the label only when
 * the entry has a text resource, shows the none marker for type 0, and sends the entry's type to
 * clickListener when the icon is tapped.
 */
package com.fendevan.editorwidget.subtitle.animation

import android.view.View
import androidx.core.view.isVisible
import editor.binding.AnimationItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class SubtitleAnimationItem : ViewBindingEpoxyModelWithHolder<AnimationItemBinding>() {

  @EpoxyAttribute
  lateinit var animationParam: SubtitleAnimationMenuParam

  @EpoxyAttribute
  var selected = false

  /**
   * Must be assigned before any tap, because reading an unassigned lateinit property throws.
   */
  @EpoxyAttribute
  lateinit var clickListener: (Int) -> Unit

  override fun getDefaultLayout() = R.layout.editor_subtitle_animation_item

  override fun AnimationItemBinding.onBind() {
    val binding = this
    binding.ivAnimationIcon.isSelected = selected
    binding.tvAnimationName.isVisible = animationParam.textResId != 0
    binding.ivAnimationNone.isVisible = animationParam.type == 0
    if (animationParam.textResId != 0) {
      binding.tvAnimationName.setText(animationParam.textResId)
    }
    binding.ivAnimationIcon.setOnClickListener(View.OnClickListener {
      onItemClicked(it)
    })
  }

  private fun onItemClicked(view: View) {
    this.clickListener.invoke(this.animationParam.type)
  }

}
