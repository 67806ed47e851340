/*
 * Epoxy row for one past search. It shows the history text, and a tap on the row passes that same
 * text to the optional click listener. If no listener is set, the tap does nothing.
 */
package com.fendevan.template.ui.search.suggest

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.template.binding.HistoryItemBinding

abstract class HistoryItemModel : ViewBindingEpoxyModelWithHolder<HistoryItemBinding>() {
    @EpoxyAttribute
    var historyText = ""

    @EpoxyAttribute
    var clickListener: ((String) -> Unit)? = null

    private fun onRootClick(view: View) {
        clickListener?.invoke(historyText)
    }

    override fun HistoryItemBinding.onBind() {
        tvHistory.text = historyText
        root.setOnClickListener(this@HistoryItemModel::onRootClick)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.template_item_search_history_container
    }
}
