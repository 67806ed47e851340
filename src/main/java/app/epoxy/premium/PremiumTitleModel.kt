/*
 * Shows a section title taken from a string resource id.
 */
package app.epoxy.premium

import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import binding.ResultPathsState

@EpoxyModelClass
abstract class PremiumTitleModel : ViewBindingEpoxyModel<ResultPathsState>() {

    @StringRes
    @EpoxyAttribute
    var titleResId: Int = 0

    override fun bindViewBinding(binding: ResultPathsState) {
        binding.title.setText(titleResId)
    }

    override fun getDefaultLayout(): Int = R.layout.template_premium_material_item_title

}
