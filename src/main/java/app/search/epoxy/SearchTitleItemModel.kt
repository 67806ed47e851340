/*
 * Epoxy model for the search-history title row. It shows the text and wires the delete icon to
 * clickListener.
 */
package app.search.epoxy

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.DeleteItemBinding

@EpoxyModelClass
abstract class SearchTitleItemModel : ViewBindingEpoxyModelWithHolder<DeleteItemBinding>() {
    @EpoxyAttribute
    var text: String = ""

    /**
     * Nullable, so a row bound without a listener leaves the delete icon doing nothing when
     * tapped.
     */
    @EpoxyAttribute
    var clickListener: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.material_seach_input_item_title

    override fun DeleteItemBinding.onBind() {
        ivDelete.setOnClickListener {
            clickListener?.invoke()
        }

        tvTitle.text = text
    }
}
