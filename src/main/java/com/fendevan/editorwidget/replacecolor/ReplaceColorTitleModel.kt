/*
 * Epoxy list item that shows title as plain text in a section header row. Empty by default.
 */
package com.fendevan.editorwidget.replacecolor

import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.SimpleTextBinding

abstract class ReplaceColorTitleModel :
    ViewBindingEpoxyModelWithHolder<SimpleTextBinding>() {
    var title: String = ""

    override fun SimpleTextBinding.onBind() {
        textView.text = title
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_replace_color_item_default_title
    }
}
