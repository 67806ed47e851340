/*
 * Binds a compact add-color item that forwards taps on its root view to clickListener; a tap does
 * nothing while the listener is null.
 */
package app.lanrezo.color

import app.binding3.RootOnlyBinding
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class AddColorSmallModel : ViewBindingEpoxyModel<RootOnlyBinding>() {

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: NoArgFunction<Unit>? = null

    override fun getDefaultLayout(): Int = R.layout.lanrezo_item_add_color_small

    override fun bindViewBinding(binding: RootOnlyBinding) {
        binding.root.setOnClickListener { clickListener?.invoke() }
    }
}
