/*
 * Epoxy model that shows the history list's empty-state layout; binding does nothing because the
 * layout needs no data.
 */
package com.fendevan.ai.ui.history.model

import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import ui.binding.EmptyBinding

@EpoxyModelClass
abstract class HistoryEmptyModel : ViewBindingEpoxyModel<EmptyBinding>() {

    override fun bindViewBinding(binding: EmptyBinding) = Unit

    override fun getDefaultLayout() = R.layout.ai_item_history_empty
}
