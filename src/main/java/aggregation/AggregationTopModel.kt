/*
 * Epoxy header model whose add and manager views call two lambdas. Both are lateinit, so the
 * caller must set both before binding. A tap whose listener was never set throws
 * UninitializedPropertyAccessException.
 */
package aggregation

import app.binding3.ManagerAddBinding
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class AggregationTopModel : ViewBindingEpoxyModel<ManagerAddBinding>() {
    lateinit var clickAddListener: () -> Unit
    lateinit var clickManagerListener: () -> Unit

    override fun ManagerAddBinding.bind() {
        add.setOnClickListener {
            clickAddListener.invoke()
        }
        manager.setOnClickListener {
            clickManagerListener.invoke()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.material_imported_aggregation_top
    }

}
