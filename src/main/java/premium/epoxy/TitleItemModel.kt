/*
 * An Epoxy row that shows a section title taken from a string resource.
 */
package premium.epoxy

import androidx.annotation.StringRes
import app.template.binding.PairedTextViewBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class TitleItemModel : ViewBindingEpoxyModelWithHolder<PairedTextViewBinding>() {
    @EpoxyAttribute
    @StringRes
    var titleRes = 0

    override fun PairedTextViewBinding.onBind() {
        textView.setText(titleRes)
    }

    override fun getDefaultLayout(): Int = R.layout.template_premium_material_item_title
}
