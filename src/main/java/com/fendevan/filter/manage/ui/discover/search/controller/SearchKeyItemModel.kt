/*
 * Epoxy model for one search-history row. Binding writes the stored text into the row, and a tap
 * on the row passes that same text to the click listener.
 */
package com.fendevan.filter.manage.ui.discover.search.controller

import app.filter.binding.HistoryItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass
abstract class SearchKeyItemModel : ViewBindingEpoxyModel<HistoryItemBinding>() {

    @EpoxyAttribute
    var text: String = ""
    @EpoxyAttribute
    var clickListener: ((String) -> Unit)? = null
    override fun getDefaultLayout() = R.layout.item_online_filter_search_key

    override fun bindViewBinding(binding: HistoryItemBinding) {
        binding.tvHistory.text = text
        // The listener is read only when the tap happens, so if it is null, taps do nothing.
        binding.root.setOnClickListener {
            clickListener?.invoke(text)
        }
    }
}
