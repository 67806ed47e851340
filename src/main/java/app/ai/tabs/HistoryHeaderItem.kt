/*
 * Epoxy model for a history section header that splits its text across two text views.
 */
package app.ai.tabs

import android.annotation.SuppressLint
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import ui.binding.AiItemHistoryHeaderBinding

@EpoxyModelClass
abstract class HistoryHeaderItem : ViewBindingEpoxyModel<AiItemHistoryHeaderBinding>() {

    @EpoxyAttribute
    var text: String = ""

    @SuppressLint("SetTextI18n")
    override fun bindViewBinding(binding: AiItemHistoryHeaderBinding) {
        // The first three characters go to textPrefix and the rest to textSuffix, so "Yesterday"
        // gives "Yes" and "terday". Text shorter than three characters throws, is only logged, and
        // leaves both views with their previous text.
        try {
            binding.textPrefix.text = text.substring(0, 3)
            binding.textSuffix.text = text.substring(3, text.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.ai_layout_item_history_header
}
