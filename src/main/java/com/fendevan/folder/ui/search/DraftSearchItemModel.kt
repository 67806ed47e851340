/*
 * Epoxy model for one search-history row: binding shows text, and a tap passes that same text to
 * onClickListener.
 */
package com.fendevan.folder.ui.search

import com.fendevan.folder.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import binding.DraftSearchItemListBinding

abstract class DraftSearchItemModel : ViewBindingEpoxyModel<DraftSearchItemListBinding>() {

    var text: String = ""

    var onClickListener: ((String?) -> Unit)? = null

    override fun bindViewBinding(binding: DraftSearchItemListBinding): Unit = with(binding) {
        historyTitle.text = text
        root.setOnClickListener {
            // When the listener is null, the row still takes clicks but does nothing.
            onClickListener?.invoke(text)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.draft_search_item_list
}
