/*
 * Epoxy list item for picking a shadow direction. Binding paints the item's background from the
 * selected flag, shows an icon that matches direction, and forwards taps on the item layout to
 * clickCallback. The owning controller supplies all three attributes on each build, and the model
 * keeps no state beyond them.
 */
package com.fendevan.editorwidget.shadows

import android.view.View
import editor.binding.ShadowTypeBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.data.bean.ShadowsDropDirection
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class ShadowsTypeModel : ViewBindingEpoxyModelWithHolder<ShadowTypeBinding>() {

  @field:EpoxyAttribute
  var selected: Boolean = false

  @field:EpoxyAttribute
  var clickCallback: (() -> Unit)? = null

  @field:EpoxyAttribute
  var direction = ShadowsDropDirection.AROUND

  override fun getDefaultLayout(): Int {
    return R.layout.item_shadows_type
  }

  override fun ShadowTypeBinding.onBind() {
    val binding = this
    binding.shadowTypeLayout.setBackgroundResource(
        if (selected) R.drawable.bg_shadow_type_selected else R.drawable.bg_shadow_type_normal)
    binding.shadowTypeLayout.setOnClickListener(View.OnClickListener {
      onItemClicked(it)
    })
    // Only BOTTOM, BOTTOM_RIGHT, TOP and TOP_LEFT have their own icon; every other direction,
    // including the default AROUND, falls back to the around icon.
    when (direction) {
      ShadowsDropDirection.BOTTOM -> binding.shadowsTypeIcon.setImageResource(
          R.drawable.ic_shadows_type_glow_bottom)
      ShadowsDropDirection.BOTTOM_RIGHT -> binding.shadowsTypeIcon.setImageResource(
          R.drawable.ic_shadows_type_glow_bottom_right)
      ShadowsDropDirection.TOP -> binding.shadowsTypeIcon.setImageResource(
          R.drawable.ic_shadows_type_glow_top)
      ShadowsDropDirection.TOP_LEFT -> binding.shadowsTypeIcon.setImageResource(
          R.drawable.ic_shadows_type_glow_top_left)
      else -> binding.shadowsTypeIcon.setImageResource(R.drawable.ic_shadows_type_glow_around)
    }
  }

  private fun onItemClicked(view: View) {
    clickCallback?.invoke()
  }

}
