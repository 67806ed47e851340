/*
 * Binds one template specification to a row: an icon loaded with Glide, its name, a size label,
 * the selection indicator, and a click that passes the specification to clickListener.
 */
package com.fendevan.flow.ui.editor.setting.resize

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.fendevan.flow.R
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import databinding.ItemResizeSpecificationBinding

abstract class SpecificationModel : ViewBindingEpoxyModelWithHolder<ItemResizeSpecificationBinding>() {
    override fun getDefaultLayout(): Int = R.layout.item_resize_specification

    /**
     * Both lateinit fields must be set before binding, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var specification: TemplateSpecification
    var selected: Boolean = false
    lateinit var clickListener: (TemplateSpecification) -> Unit

    private fun handleClick(view: View) {
        clickListener(specification)
    }

    override fun ItemResizeSpecificationBinding.onBind() {
        Glide.with(icon).load(specification.icon).into(icon)
        nameText.text = specification.name
        // specTitle takes precedence; without it, width 1080, height 1920 and unit "px" give "1080
        // x 1920 px".
        sizeText.text = specification.specTitle ?: let {
            "${specification.width} x ${specification.height} ${specification.unit}"
        }
        selectedIndicator.isSelected = selected
        // A fixColor icon keeps its own colors; any other icon is tinted white.
        icon.imageTintList = if (specification.fixColor) {
            null
        } else {
            ColorStateList.valueOf(Color.WHITE)
        }
        // The listener is set again on each bind, and handleClick reads the model's current
        // specification.
        root.setOnClickListener(::handleClick)
    }
}
