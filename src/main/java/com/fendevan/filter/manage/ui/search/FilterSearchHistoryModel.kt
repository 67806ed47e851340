/*
 * Epoxy row for one search-history entry: label fills tvTitle and clickListener goes on the whole
 * layout. Epoxy generates the concrete subclass from the @EpoxyAttribute fields, so this class
 * stays abstract.
 */
package com.fendevan.filter.manage.ui.search

import android.view.View
import app.filter.binding.FilterTitleBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class FilterSearchHistoryModel : ViewBindingEpoxyModelWithHolder<FilterTitleBinding>() {

    @EpoxyAttribute
    var label: String? = null

    @EpoxyAttribute
    lateinit var clickListener: View.OnClickListener

    override fun getDefaultLayout(): Int = R.layout.item_filter_search_history

    override fun FilterTitleBinding.onBind() {
        tvTitle.text = label
        layout.setOnClickListener(clickListener)
    }
}
