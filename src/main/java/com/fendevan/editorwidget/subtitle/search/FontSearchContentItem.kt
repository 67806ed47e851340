/*
 * Binds one font search row that shows an icon and a line of text. Tapping anywhere on the row
 * runs clickListener, which is lateinit and must be set before binding. The icon defaults to the
 * recent-history drawable.
 */
package com.fendevan.editorwidget.subtitle.search

import binding.ColumnCountHelper
import app.callback.NoArgFunction
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class FontSearchContentItem : ViewBindingEpoxyModel<ColumnCountHelper>() {
    override val defaultLayout = R.layout.editor_font_seach_item_content

    var text: String = ""

    var iconResId: Int = R.drawable.edit_font_search_history_recent

    lateinit var clickListener: NoArgFunction<Unit>

    override fun bindViewBinding(binding: ColumnCountHelper): Unit = with(binding) {
        val binding = this
        binding.root.setOnClickListener {
            clickListener()
        }
        binding.ivIcon.setImageResource(iconResId)
        binding.tvContent.text = text
    }
}
