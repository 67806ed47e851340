/*
 * Epoxy model whose whole bound view acts as one add button, passing clicks to clickAddListener.
 */
package app.epoxy.model

import android.view.View
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import callback.UnitCallback
import viewbinding.AggregationEmptyBinding

abstract class BaseAddModel : ViewBindingEpoxyModelWithHolder<AggregationEmptyBinding>() {

    lateinit var clickAddListener: UnitCallback<Unit>

    private fun onRootClicked(view: View) {
        clickAddListener()
    }

    override fun AggregationEmptyBinding.onBind() {
        // setOnClickListener replaces any listener left on a reused view, so clicks reach this
        // model's callback.
        root.setOnClickListener { onRootClicked(it) }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.material_imported_aggregation_empty
    }
}
