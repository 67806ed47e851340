/*
 * Abstract Epoxy model for the filter search empty state: it inflates item_filter_search_empty and
 * binds no data into it.
 */
package com.fendevan.filter.manage.ui.search

import androidx.compose.runtime.internal.StabilityInferred
import binding.ItemFilterSearchEmptyBinding
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@StabilityInferred(parameters = 0)
 abstract class FilterSearchBaseModel :
    ViewBindingEpoxyModel<ItemFilterSearchEmptyBinding>() {

    var keyword:String? = null
        private set
    override fun ItemFilterSearchEmptyBinding.bindViewBinding() {
        // Static empty-state item, nothing to bind
    }

    /**
     * Epoxy inflates this layout for the model; subclasses share it unless they override this
     * method.
     */
    override fun getDefaultLayout() = R.layout.item_filter_search_empty
}
