/*
 * Binds the "see more" cell, whose whole root view forwards taps to clickListener.
 */
package app.epoxy.models

import viewbinding.SeeMoreBinding
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass(layout = R.layout.material_category_seel_more)
abstract class AggregationSeeMoreModel : ViewBindingEpoxyModel<SeeMoreBinding>() {

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: NoArgFunction<Unit>

    override fun bindViewBinding(binding: SeeMoreBinding): Unit = with(binding) {
        // The listener is set again on every bind, so a recycled view calls the current model's
        // listener. It must be assigned before any tap.
        root.setOnClickListener { clickListener() }
    }

    override fun getDefaultLayout(): Int = R.layout.material_category_seel_more
}
