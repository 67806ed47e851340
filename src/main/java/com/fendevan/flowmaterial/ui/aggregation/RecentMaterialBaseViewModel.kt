/*
 * Abstract base for view models over MaterialAggregationState; subclasses supply a material
 * filter, a limit and initialize/release hooks.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.vlog.base.mvrx.UiEffectViewModel

abstract class RecentMaterialBaseViewModel(
    state: MaterialAggregationState,
) : UiEffectViewModel<MaterialAggregationState>(state) {
    /**
     * Takes a string and a material and returns a Boolean; it is null until set or overridden.
     */
    open var materialFilter: ((String, Material) -> Boolean)? = null
    open val limit: Int = 10

    abstract fun onInitialize()
    abstract fun onRelease()
}
