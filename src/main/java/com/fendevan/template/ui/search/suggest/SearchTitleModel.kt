/*
 * Epoxy model for a section title row with a delete button. The caller supplies the title string
 * resource and a callback that runs on delete taps.
 */
package com.fendevan.template.ui.search.suggest

import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import template.binding.TemplateItemSearchTitleBinding

abstract class SearchTitleModel: ViewBindingEpoxyModel<TemplateItemSearchTitleBinding>() {

    /**
     * The default of 0 is not a valid resource id, so setText would fail unless a real id is set
     * before bind.
     */
    @EpoxyAttribute
    @StringRes
    var titleRes: Int = 0

    @EpoxyAttribute
    lateinit var deleteClickListener: () -> Unit

    override fun TemplateItemSearchTitleBinding.bind() {
        titleText.setText(titleRes)
        deleteButton.setOnClickListener {
            deleteClickListener.invoke()
        }
    }

    override fun getLayoutId(): Int = R.layout.template_item_search_title
}
