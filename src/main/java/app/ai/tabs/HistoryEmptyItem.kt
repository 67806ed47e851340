/*
 * Epoxy model that only inflates the empty-history layout.
 */
package app.ai.tabs

import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import ui.binding.AiHistoryEmptyBinding

@EpoxyModelClass
abstract class HistoryEmptyItem : ViewBindingEpoxyModel<AiHistoryEmptyBinding>() {

    /**
     * There is nothing to bind, because the model has no attributes.
     */
    override fun bindViewBinding(binding: AiHistoryEmptyBinding) = Unit

    override fun getDefaultLayout(): Int = R.layout.ai_layout_tab_history_empty
}
