/*
 * Epoxy list item for the transparent-color tile. Binding only installs a root click handler that
 * calls clickListener, and all of its appearance comes from its layout resource.
 */
package com.fendevan.flowmaterial.ui.aggregation.background

import app.binding3.ConstraintRootBinding2
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass
abstract class TransparentColorModel : ViewBindingEpoxyModel<ConstraintRootBinding2>() {
    /**
     * The listener is read only when the tile is tapped, so an unset value throws at that moment
     * rather than during binding.
     */
    @EpoxyAttribute
    lateinit var clickListener: NoArgFunction<Unit>

    override fun bindViewBinding(binding: ConstraintRootBinding2): Unit = with(binding) {
        root.setOnClickListener {
            clickListener()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.material_item_background_color_transparent
    }
}
