/*
 * Epoxy model for the header above the search history. Binding sets the title from a string
 * resource and wires the delete icon to the stored callback.
 */
package com.fendevan.filter.manage.ui.discover.search.controller

import androidx.annotation.StringRes
import app.filter.binding.DeletableItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass
abstract class SearchTitleItemModel : ViewBindingEpoxyModel<DeletableItemBinding>() {

    @StringRes
    @EpoxyAttribute
    var titleRes: Int = 0

    /**
     * This is read only inside the click handler, so it must be set before the icon is tapped.
     */
    @EpoxyAttribute
    lateinit var deleteClickListener: () -> Unit

    override fun getDefaultLayout() = R.layout.item_online_filter_search_title

    override fun bindViewBinding(binding: DeletableItemBinding) {
        binding.tvTitle.setText(titleRes)
        binding.ivDelete.setOnClickListener {
            deleteClickListener.invoke()
        }
    }

}
