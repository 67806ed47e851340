/*
 * Binds one tile in a shadow-type picker as an Epoxy model. Each bind sets the tile background
 * from selected and the icon from direction, and sends taps on the container to onClick.
 */
package com.fendevan.editorwidget.shadows

import com.fendevan.data.bean.ShadowsDropDirection
import com.fendevan.data.bean.ShadowsDropDirection.AROUND
import com.fendevan.data.bean.ShadowsDropDirection.BOTTOM
import com.fendevan.data.bean.ShadowsDropDirection.BOTTOM_RIGHT
import com.fendevan.data.bean.ShadowsDropDirection.TOP
import com.fendevan.data.bean.ShadowsDropDirection.TOP_LEFT
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.Renderer2

abstract class ShadowsTypeItem : ViewBindingEpoxyModel<Renderer2>() {
    var direction: ShadowsDropDirection = AROUND
    var selected: Boolean = false
    var onClick: (() -> Unit)? = null

    override fun getDefaultLayout(): Int  {
        return R.layout.item_shadows_type
    }

    override fun bindViewBinding(binding: Renderer2) {
        // Both backgrounds are set explicitly on every bind, so a recycled view never keeps the
        // previous model's selected look.
        binding.shadowTypeContainer.setBackgroundResource(if (selected) R.drawable.bg_shadow_type_selected else R.drawable.bg_shadow_type_normal)
        binding.shadowTypeContainer.setOnClickListener {
            onClick?.invoke()
        }
        // Only four directions have their own glow icon. AROUND and every other value, such as
        // LEFT or TOP_RIGHT, show the around icon.
        when (direction) {
            BOTTOM_RIGHT -> binding.ivShadowType.setImageResource(R.drawable.ic_shadows_type_glow_bottom_right)
            TOP_LEFT -> binding.ivShadowType.setImageResource(R.drawable.ic_shadows_type_glow_top_left)
            BOTTOM -> binding.ivShadowType.setImageResource(R.drawable.ic_shadows_type_glow_bottom)
            TOP -> binding.ivShadowType.setImageResource(R.drawable.ic_shadows_type_glow_top)
            else -> binding.ivShadowType.setImageResource(R.drawable.ic_shadows_type_glow_around)
        }
    }

}
