/*
 * Binds one selectable row in a list of shadow drop directions, as an Epoxy model over a generated
 * view binding. The owner sets directionIndex, selected and onClick before binding. Each bind then
 * turns the index into a localized label, shows or hides the selection mark, and sends taps to
 * onClick.
 */
package com.fendevan.editorwidget.shadows

import android.view.View
import com.fendevan.data.bean.ShadowsDropDirection.BOTTOM
import com.fendevan.data.bean.ShadowsDropDirection.BOTTOM_LEFT
import com.fendevan.data.bean.ShadowsDropDirection.BOTTOM_RIGHT
import com.fendevan.data.bean.ShadowsDropDirection.LEFT
import com.fendevan.data.bean.ShadowsDropDirection.RIGHT
import com.fendevan.data.bean.ShadowsDropDirection.TOP
import com.fendevan.data.bean.ShadowsDropDirection.TOP_LEFT
import com.fendevan.data.bean.ShadowsDropDirection.TOP_RIGHT
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.editor.binding.DropDirectionItemBinding

abstract class DropDirectionItem :
    ViewBindingEpoxyModel<DropDirectionItemBinding>() {

    /**
     * Holds a ShadowsDropDirection ordinal, not the enum value itself, so it matches the direction
     * constants only while their declaration order stays the same.
     */
    var directionIndex = 0
    var selected = false
    var onClick: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.item_drop_direction

    override fun bindViewBinding(binding: DropDirectionItemBinding) {
        binding.apply {
            // The index is checked against eight direction ordinals. Any other value, such as
            // AROUND's ordinal or -1, falls through to an empty label.
            dropDirectionText.text = when (directionIndex) {
                TOP.ordinal ->
                    root.context.getString(R.string.editor_bottom_menu_shadows_drop_top)
                TOP_RIGHT.ordinal ->
                    root.context.getString(R.string.editor_bottom_menu_shadows_drop_top_right)
                TOP_LEFT.ordinal ->
                    root.context.getString(R.string.editor_bottom_menu_shadows_drop_top_left)
                BOTTOM.ordinal ->
                    root.context.getString(R.string.editor_bottom_menu_shadows_drop_bottom)
                BOTTOM_RIGHT.ordinal ->
                    root.context.getString(R.string.editor_bottom_menu_shadows_drop_bottom_right)
                BOTTOM_LEFT.ordinal ->
                    root.context.getString(R.string.editor_bottom_menu_shadows_drop_bottom_left)
                LEFT.ordinal ->
                    root.context.getString(R.string.editor_bottom_menu_shadows_drop_left)
                RIGHT.ordinal ->
                    root.context.getString(R.string.editor_bottom_menu_shadows_drop_right)
                else -> ""
            }
            // GONE also removes the mark from layout, so unselected rows reserve no space for it.
            ivSelected.visibility = if (selected) View.VISIBLE else View.GONE
            // The listener reads onClick when the row is tapped, not when it is bound, so a null
            // onClick makes taps do nothing.
            root.setOnClickListener {
                onClick?.invoke()
            }
        }
    }
}
