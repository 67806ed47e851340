/*
 * An Epoxy row that shows a keyword next to an icon, by default the recent-history drawable.
 * Tapping anywhere on the row calls clickListener.
 */
package com.fendevan.editorwidget.subtitle.search

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.KeywordIconBinding

@EpoxyModelClass
internal abstract class SearchHistoryItem : ViewBindingEpoxyModelWithHolder<KeywordIconBinding>() {
    @EpoxyAttribute
    var text: String = ""

    @EpoxyAttribute
    var iconResId: Int = R.drawable.edit_font_search_history_recent

    /**
     * Must be set before binding: it is lateinit, and the click handler calls it without a check.
     */
    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    override fun getDefaultLayout(): Int {
        return R.layout.editor_font_seach_item_content
    }

    override fun KeywordIconBinding.onBind() {
        val binding = this
        binding.root.setOnClickListener{
            clickListener()
        }
        binding.icon.setImageResource(iconResId)
        binding.keyword.text = text
    }
}
