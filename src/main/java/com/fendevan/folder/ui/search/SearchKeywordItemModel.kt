/*
 * Binds one keyword row: it shows text and, on a tap, passes that same text to clickListener,
 * which may stay null, in which case taps do nothing.
 */
package com.fendevan.folder.ui.search

import binding.DraftSearchItemListBinding
import com.fendevan.folder.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class SearchKeywordItemModel : ViewBindingEpoxyModelWithHolder<DraftSearchItemListBinding>() {

    var clickListener: ((String) -> Unit)? = null

    var text: String = ""

    override fun DraftSearchItemListBinding.onBind() {
        historyTitle.text = text
        root.setOnClickListener {
            clickListener?.invoke(text)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.draft_search_item_list
}
