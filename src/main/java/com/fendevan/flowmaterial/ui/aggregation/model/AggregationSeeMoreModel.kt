package com.fendevan.flowmaterial.ui.aggregation.model

import callback.UnitCallback
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.SeeMoreBinding

@EpoxyModelClass
abstract class AggregationSeeMoreModel : ViewBindingEpoxyModelWithHolder<SeeMoreBinding>() {

    @EpoxyAttribute
    lateinit var onClick: UnitCallback<Unit>

    override fun getDefaultLayout(): Int = R.layout.material_category_seel_more

    override fun SeeMoreBinding.onBind() {
        // A click anywhere on the item invokes onClick; it is lateinit, so it must be
        // assigned before the first click.
        root.setOnClickListener {
            onClick.invoke()
        }
    }
}
