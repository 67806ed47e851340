package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.material.MaterialCategoryChildren
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取失败
 */
@Suppress("ObjectPrivatePropertyName")
private class MaterialCategoryChildrenErrorHandler : suspend (FlowCollector<List<MaterialCategoryChildren>>, Throwable) -> Unit {

    /**
     * This only prints the stack trace. Nothing is emitted to the collector, so no fallback list follows a
     * failure.
     */
    override suspend fun invoke(collector: FlowCollector<List<MaterialCategoryChildren>>, throwable: Throwable) {
        throwable.printStackTrace()
    }

}
