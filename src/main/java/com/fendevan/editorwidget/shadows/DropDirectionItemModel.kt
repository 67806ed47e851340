/*
 * An Epoxy model for one shadow drop-direction row. Each bind turns the integer direction into a
 * localized label, shows the selected icon when itemSelected is true and sends row clicks to the
 * supplied callback. Epoxy compares the hashed attributes to decide whether a row must rebind.
 */
package com.fendevan.editorwidget.shadows

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.data.bean.ShadowsDropDirection
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.DropDirectionItemBinding

@EpoxyModelClass
abstract class DropDirectionItemModel : ViewBindingEpoxyModelWithHolder<DropDirectionItemBinding>() {

    /**
     * Holds an ordinal of ShadowsDropDirection rather than the enum, so onBind matches it against
     * each constant's ordinal.
     */
    @EpoxyAttribute
    var direction = 0

    /**
     * DoNotHash keeps the lambda out of Epoxy's equality check, so a fresh lambda on each build
     * does not by itself mark the row as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickCallback: (() -> Unit)? = null

    @EpoxyAttribute
    var itemSelected = false

    override fun DropDirectionItemBinding.onBind() {
        // A value matching none of the eight listed ordinals, such as AROUND's ordinal or an
        // out-of-range number, leaves the label empty.
        dropDirectionText.text =
            if (direction == ShadowsDropDirection.TOP.ordinal) {
                root.context.getString(R.string.editor_bottom_menu_shadows_drop_top)
            } else if (direction == ShadowsDropDirection.TOP_RIGHT.ordinal) {
                root.context.getString(R.string.editor_bottom_menu_shadows_drop_top_right)
            } else if (direction == ShadowsDropDirection.TOP_LEFT.ordinal) {
                root.context.getString(R.string.editor_bottom_menu_shadows_drop_top_left)
            } else if (direction == ShadowsDropDirection.BOTTOM.ordinal) {
                root.context.getString(R.string.editor_bottom_menu_shadows_drop_bottom)
            } else if (direction == ShadowsDropDirection.BOTTOM_RIGHT.ordinal) {
                root.context.getString(R.string.editor_bottom_menu_shadows_drop_bottom_right)
            } else if (direction == ShadowsDropDirection.BOTTOM_LEFT.ordinal) {
                root.context.getString(R.string.editor_bottom_menu_shadows_drop_bottom_left)
            } else if (direction == ShadowsDropDirection.LEFT.ordinal) {
                root.context.getString(R.string.editor_bottom_menu_shadows_drop_left)
            } else if (direction == ShadowsDropDirection.RIGHT.ordinal) {
                root.context.getString(R.string.editor_bottom_menu_shadows_drop_right)
            } else {
                ""
            }

        selectedIcon.isVisible = itemSelected
        // Setting the listener on every bind makes a recycled view call this model's callback.
        root.setOnClickListener { clickCallback?.invoke() }
    }

    override fun getDefaultLayout(): Int = R.layout.item_drop_direction

}
