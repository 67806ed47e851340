/*
 * Epoxy model whose bound layout has an add button and a manager button, each forwarding its click
 * to a callback property.
 */
package app.epoxy.model

import android.view.View
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import callback.UnitCallback
import viewbinding.AggregationTopBinding

abstract class AggregationTopModel : ViewBindingEpoxyModelWithHolder<AggregationTopBinding>() {

    /**
     * Both callbacks are lateinit and read only when a button is clicked, so they must be assigned
     * before the first click or the access throws.
     */
    lateinit var clickAddListener: UnitCallback<Unit>

    lateinit var clickManagerListener: UnitCallback<Unit>

    private fun onAddClicked(view: View) {
        clickAddListener()
    }

    private fun onManagerClicked(view: View) {
        clickManagerListener()
    }

    override fun AggregationTopBinding.onBind() {
        addButton.setOnClickListener { onAddClicked(it) }
        managerButton.setOnClickListener { onManagerClicked(it) }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.material_imported_aggregation_top
    }
}
