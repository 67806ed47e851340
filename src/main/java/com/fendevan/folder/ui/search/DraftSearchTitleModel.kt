/*
 * Epoxy model for the search section header: binding sets the title from a string resource and
 * wires the clear-all button to deleteClickListener.
 */
package com.fendevan.folder.ui.search

import androidx.annotation.StringRes
import com.fendevan.folder.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import binding.DraftItemSearchTitleBinding

abstract class DraftSearchTitleModel
    : ViewBindingEpoxyModel<DraftItemSearchTitleBinding>() {

    // Must be set before binding, because the default 0 names no resource and setText would then
    // fail.
    @StringRes
    var titleRes: Int = 0

    lateinit var deleteClickListener: () -> Unit

    override fun bindViewBinding(binding: DraftItemSearchTitleBinding): Unit = with(binding) {
        searchTitle.setText(titleRes)
        clearAll.setOnClickListener {
            deleteClickListener()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.draft_item_search_title

}
