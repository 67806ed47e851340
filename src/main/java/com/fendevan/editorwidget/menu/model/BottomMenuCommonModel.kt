/*
 * Epoxy model for an icon-and-label item in the editor's bottom menu that can be selected,
 * disabled or flagged as new. Binding sets the icon, the label, the new-flag visibility, the
 * enabled state and the opacity, and wires click and long-click to the given listeners.
 */
package com.fendevan.editorwidget.menu.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import editor.binding.IconNameItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class BottomMenuCommonModel : ViewBindingEpoxyModelWithHolder<IconNameItemBinding>() {
    @DrawableRes
    @EpoxyAttribute
    var iconRes: Int = 0

    @StringRes
    @EpoxyAttribute
    var textRes: Int = 0

    @EpoxyAttribute
    var text: String? = null

    @EpoxyAttribute
    var isSelected: Boolean = false

    @EpoxyAttribute
    var isEnabled: Boolean = false

    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    var isShowNewFlag: Boolean = false

    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    @EpoxyAttribute
    var longClickListener: () -> Unit = {}

    override fun IconNameItemBinding.onBind() {
        ivNewFlag.isVisible = isShowNewFlag
        ivIcon.setImageResource(iconRes)
        // A string resource takes precedence over the plain text
        if (textRes != 0) {
            tvName.setText(textRes)
        } else {
            tvName.text = text
        }
        // A selected item stays enabled and fully opaque whatever isEnabled says. Any other item
        // takes isEnabled and is drawn at half opacity; for example, isSelected=false with
        // isEnabled=true gives a tappable item at alpha 0.5.
        root.isEnabled = if (isSelected) true else isEnabled
        root.alpha = if (isSelected) 1f else 0.5f
        root.setOnClickListener {
            clickListener()
        }
        // Returning true consumes the long press, so the click listener does not also fire.
        root.setOnLongClickListener {
            longClickListener()
            true
        }
    }

    override fun getDefaultLayout(): Int = R.layout.template_layout_editor_bottom_menu_item_common
}
