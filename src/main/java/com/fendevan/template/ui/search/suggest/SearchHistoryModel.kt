/*
 * Epoxy model for one search-history row. It shows the stored query text and hands that same text
 * back to the caller when the row is tapped.
 */
package com.fendevan.template.ui.search.suggest

import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import template.binding.TemplateItemSearchHistoryContainerBinding

abstract class SearchHistoryModel : ViewBindingEpoxyModel<TemplateItemSearchHistoryContainerBinding>() {

    @EpoxyAttribute
    var history: String = ""

    @EpoxyAttribute
    var historyClickListener: ((String) -> Unit)? = null

    override fun TemplateItemSearchHistoryContainerBinding.bind() {
        historyText.text = history
        root.setOnClickListener {
            // With a null listener, taps do nothing. The callback receives the history value bound
            // at that time.
            historyClickListener?.invoke(history)
        }
    }

    override fun getLayoutId(): Int = R.layout.template_item_search_history_container
}
