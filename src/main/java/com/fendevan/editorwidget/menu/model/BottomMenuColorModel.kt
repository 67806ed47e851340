/*
 * Epoxy model for one colour swatch in the editor's bottom menu. Binding paints the card
 * background with the colour attribute and sends taps anywhere on the item to the click listener.
 */
package com.fendevan.editorwidget.menu.model

import androidx.annotation.ColorInt
import editor.binding.CardViewBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class BottomMenuColorModel : ViewBindingEpoxyModelWithHolder<CardViewBinding>() {
    @ColorInt
    @EpoxyAttribute
    var color: Int = 0

    /**
     * This is read only when the item is tapped, so a tap before it has been set throws.
     */
    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    override fun CardViewBinding.onBind() {
        cardView.setCardBackgroundColor(color)
        root.setOnClickListener {
            clickListener()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.template_layout_editor_bottom_menu_item_color
}
