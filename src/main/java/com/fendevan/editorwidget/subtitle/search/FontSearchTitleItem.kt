/*
 * Binds a font search section title with a delete icon. isDeleteHidden makes the icon INVISIBLE,
 * so it keeps its space in the layout.
 */
package com.fendevan.editorwidget.subtitle.search

import android.view.View
import binding.AccountReporter
import app.callback.NoArgFunction
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class FontSearchTitleItem : ViewBindingEpoxyModel<AccountReporter>() {
    override val defaultLayout = R.layout.editor_font_seach_item_title

    var text: String = ""

    /**
     * Optional; if it is null, tapping the delete icon does nothing.
     */
    var clickListener: NoArgFunction<Unit>? = null

    var isDeleteHidden: Boolean = false

    override fun bindViewBinding(binding: AccountReporter): Unit = with(binding) {
        val binding = this
        binding.ivDelete.visibility = if (isDeleteHidden) View.INVISIBLE else View.VISIBLE
        binding.ivDelete.setOnClickListener {
            clickListener?.invoke()
        }
        binding.tvTitle.text = text
    }
}
