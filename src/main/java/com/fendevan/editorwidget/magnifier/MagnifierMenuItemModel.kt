/*
 * Epoxy item for one magnifier menu entry, drawn with the editor_menu_magnifier_item_type layout.
 * Callers set the public fields before binding. Each bind redraws the icon, name and selection
 * state from those fields and forwards container clicks to clickListener.
 */
package com.fendevan.editorwidget.magnifier

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.ixvaza.StrokeStyles
import editor.binding.FontTypeItemBinding

abstract class MagnifierMenuItemModel :
    ViewBindingEpoxyModelWithHolder<FontTypeItemBinding>() {
    /**
     * Must be assigned before the item is clicked, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: () -> Unit

    var selected = false

    @DrawableRes
    var iconRes: Int = 0

    @StringRes
    var nameRes: Int = 0

    /**
     * Zero means no tint, and onBind then skips the stroke on selectedView.
     */
    var tintColor: Int = 0

    override fun FontTypeItemBinding.onBind() {
        typeIcon.setImageResource(iconRes)
        nameText.setText(nameRes)
        nameText.alpha = if (selected) 1f else 0.5f
        selectedView.visibility = if (selected) View.VISIBLE else View.GONE

        container.setOnClickListener {
            clickListener.invoke()
        }

        if (tintColor != 0) {
            StrokeStyles.applyStroke(selectedView, null, tintColor)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.editor_menu_magnifier_item_type
}
