package com.fendevan.flowmaterial.ui.aggregation

import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.vlog.base.mvrx.UiEffectViewModel

abstract class BaseMaterialAggregationViewModel(state: MaterialAggregationState) : UiEffectViewModel<MaterialAggregationState>(state) {

    /**
     * Cap on recently used items kept in state; subclasses may override it.
     */
    open val maxItems = 10

    /**
     * 由实现类提供过滤机制
     */
    open var materialFilter: ((String, Material) -> Boolean)? = null

    /**
     * Called from init: every material is kept until the screen hands its filter.
     */
    protected fun initFilter() {
        materialFilter = null
    }

    /**
     * 初始化操作
     */
    abstract override fun initialize()

    /**
     * 释放操作
     */
    abstract fun release()


}
