package com.fendevan.folder.ui.search

import com.fendevan.folder.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.DraftSearchItemBinding

abstract class DraftSearchItemModel : ViewBindingEpoxyModel<DraftSearchItemBinding>() {

    var text: String = ""

    /**
     * Clicks do nothing while this is null. The text passed is never null despite the nullable
     * type.
     */
    var onClickListener: ((String?) -> Unit)? = null

    override fun DraftSearchItemBinding.bind() {
        tvSearch.text = text
        root.setOnClickListener {
            onClickListener?.invoke(text)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.draft_search_item_list
}
