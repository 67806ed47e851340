/*
 * Epoxy model for the row shown when a filter search finds nothing. It inflates
 * item_filter_search_empty through a FilterFooterTipBinding, and searchKey is an Epoxy attribute,
 * so a changed key makes Epoxy rebind the row.
 */
package com.fendevan.filter.manage.ui.search

import app.filter.binding.FilterFooterTipBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class FilterSearchEmptyModel :
    ViewBindingEpoxyModelWithHolder<FilterFooterTipBinding>() {

    @EpoxyAttribute
    var searchKey: String? = null

    override fun getDefaultLayout(): Int = R.layout.item_filter_search_empty
    override fun FilterFooterTipBinding.onBind() {
    }
}
