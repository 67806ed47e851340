/*
 * Epoxy model for one search-history row. Binding sets the keyword text and a whole-row click
 * handler that calls clickListener. The listener is lateinit, so it must be assigned before a
 * click, or invoke throws.
 */
package app.models.search

import android.view.View
import app.binding3.KeywordItemBinding
import app.callback.NoArgFunction
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

/**
 * Search input page search history item
 */
abstract class SearchInputHistoryItem : ViewBindingEpoxyModel<KeywordItemBinding>() {

    var text = ""

    lateinit var clickListener: NoArgFunction<Unit>

    override fun KeywordItemBinding.bindViewBinding() {
        // Wired to the root view, so a tap anywhere on the row calls the listener.
        root.setOnClickListener(::onItemClick)
        keyword.text = text
    }

    private fun onItemClick(view: View) {
        clickListener.invoke()
    }

    override fun getDefaultLayout(): Int = R.layout.material_seach_input_item_history
}
