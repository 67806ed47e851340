/*
 * Epoxy model for the empty aggregation list. A tap anywhere on the root calls clickAddListener,
 * which must be assigned before the first tap, because reading an unset lateinit throws.
 */
package aggregation

import app.binding3.FrameRootBinding
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class AggregationEmptyModel : ViewBindingEpoxyModel<FrameRootBinding>() {

    lateinit var clickAddListener: () -> Unit

    override fun FrameRootBinding.bind() {
         root.setOnClickListener {
             clickAddListener.invoke()
         }
    }

    override fun getLayoutRes(): Int {
        return R.layout.material_imported_aggregation_empty
    }
}
