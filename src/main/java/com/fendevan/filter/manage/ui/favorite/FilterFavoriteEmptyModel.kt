/*
 * Epoxy model for the row shown when the favorite filter list is empty; Epoxy generates the
 * concrete subclass, which inflates the layout and binds it through FilterTipBinding.
 */
package com.fendevan.filter.manage.ui.favorite

import app.filter.binding.FilterTipBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class FilterFavoriteEmptyModel : ViewBindingEpoxyModelWithHolder<FilterTipBinding>() {
    /**
     * The Epoxy layout resource for this row, which the view binding is created from.
     */
    override fun getDefaultLayout(): Int {
        return R.layout.item_filter_favorite_empty
    }

    @EpoxyAttribute
    var emptyText: String? = null

    override fun FilterTipBinding.onBind() {
    }

}
