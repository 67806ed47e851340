/*
 * Epoxy list item for the add tile: a tap anywhere on its root view calls clickListener, which
 * must be assigned before the tile is tapped, or the lateinit access throws.
 */
package com.fendevan.editorwidget.replacecolor

import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.ConstraintOnlyBinding

/**
 * 添加色彩
 */
abstract class ReplaceColorAddModel :
    ViewBindingEpoxyModelWithHolder<ConstraintOnlyBinding>() {
    lateinit var clickListener: () -> Unit

    override fun ConstraintOnlyBinding.onBind() {
        root.setOnClickListener {
            clickListener.invoke()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_replace_color_item_add
    }
}
