package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.material.MaterialCategoryChildren
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取失败
 */
@Suppress("ObjectPrivatePropertyName")
private class MaterialCategoryChildrenErrorHandler : suspend (FlowCollector<List<MaterialCategoryChildren>>, Throwable) -> Unit {

    /**
     * This only prints the stack trace. Nothing is emitted to p1, so no fallback list follows a
     * failure.
     */
    override suspend fun invoke(p1: FlowCollector<List<MaterialCategoryChildren>>, p2: Throwable) {
        p2.printStackTrace()
    }

}
