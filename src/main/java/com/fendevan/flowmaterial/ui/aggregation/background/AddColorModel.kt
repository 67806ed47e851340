/*
 * Epoxy list item for the add-color tile. Binding only installs a root click handler that calls
 * clickListener, and the tile's look comes entirely from its layout resource.
 */
package com.fendevan.flowmaterial.ui.aggregation.background

import app.binding3.ConstraintRootBinding
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass
abstract class AddColorModel : ViewBindingEpoxyModel<ConstraintRootBinding>() {
    /**
     * The listener is read only inside the click lambda, so if it was never set, accessing it
     * throws at tap time rather than at bind time.
     */
    @EpoxyAttribute
    lateinit var clickListener: NoArgFunction<Unit>

    override fun bindViewBinding(binding: ConstraintRootBinding): Unit = with(binding) {
        root.setOnClickListener {
            clickListener()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.material_item_background_color_add
    }
}
