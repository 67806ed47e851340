/*
 * Epoxy model for the title row above the search history. Binding sets the title text, and only a
 * tap on the delete icon calls clickListener. The listener is nullable, so a tap while it is unset
 * does nothing.
 */
package app.models.search

import android.view.View
import app.binding3.DeletableTitleBinding
import app.callback.NoArgFunction
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

/**
 * Search input page search history title item
 */
abstract class SearchInputTitleItem : ViewBindingEpoxyModel<DeletableTitleBinding>() {

    var text = ""

    var clickListener: NoArgFunction<Unit>? = null

    override fun DeletableTitleBinding.bindViewBinding() {
        // Only the icon is clickable; taps elsewhere on the title do nothing.
        deleteIcon.setOnClickListener(::onItemClick)
        title.text = text
    }

    private fun onItemClick(view: View) {
        clickListener?.invoke()
    }

    override fun getDefaultLayout(): Int = R.layout.material_seach_input_item_title
}
