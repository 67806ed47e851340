/*
 * Epoxy model that inflates a fixed empty-state item layout and binds no data to it.
 */
package draft.myproject

import app.brasanor.binding.DraftEmptyItemBinding
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.brasanor.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class DraftEmptyEpoxyModel :
    ViewBindingEpoxyModelWithHolder<DraftEmptyItemBinding>() {

    /**
     * Nothing to bind; the layout is static.
     */
    override fun DraftEmptyItemBinding.onBind() {

    }

    override fun getDefaultLayout() = R.layout.draft_item_my_project_empty

}
