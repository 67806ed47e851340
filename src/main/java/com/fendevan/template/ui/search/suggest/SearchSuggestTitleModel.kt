/*
 * Epoxy model for a title row with a delete icon: onBind shows the string resource in titleRes and
 * forwards every delete-icon click to deleteClickListener.
 */
package com.fendevan.template.ui.search.suggest

import android.view.View
import androidx.annotation.StringRes
import app.template.binding.DeleteItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class SearchSuggestTitleModel : ViewBindingEpoxyModelWithHolder<DeleteItemBinding>() {

    /**
     * Holds a string resource id; the default of 0 is not a valid resource, so it has to be set
     * before the model is bound.
     */
    @StringRes
    @EpoxyAttribute
    var titleRes = 0

    @EpoxyAttribute
    lateinit var deleteClickListener: () -> Unit

    override fun getDefaultLayout(): Int = R.layout.template_item_search_title

    override fun DeleteItemBinding.onBind() {
        tvTitle.setText(titleRes)
        ivDelete.setOnClickListener { onDeleteClick(it) }
    }

    private fun onDeleteClick(view: View) {
        deleteClickListener.invoke()
    }

}
