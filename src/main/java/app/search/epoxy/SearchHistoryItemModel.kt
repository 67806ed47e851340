/*
 * Epoxy model for one search-history keyword row. It shows the text and calls clickListener when
 * the row is tapped.
 */
package app.search.epoxy

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.KeywordItemBinding

@EpoxyModelClass
abstract class SearchHistoryItemModel : ViewBindingEpoxyModelWithHolder<KeywordItemBinding>() {
    @EpoxyAttribute
    var text: String = ""

    /**
     * It is read only when the row is clicked, so binding without setting it fails at tap time
     * with an uninitialized-property exception.
     */
    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    override fun getDefaultLayout(): Int = R.layout.material_seach_input_item_history

    override fun KeywordItemBinding.onBind() {
        root.setOnClickListener {
            clickListener.invoke()
        }

        tvKeyword.text = text
    }
}
