package com.fendevan.flowmaterial.api.repository

import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取失败
 */
@Suppress("ObjectPrivatePropertyName")
private class MaterialCategoryChildrenCountErrorHandler : suspend (FlowCollector<Int>, Throwable) -> Unit {

    /**
     * This prints the error only. No fallback count is emitted to p1.
     */
    override suspend fun invoke(p1: FlowCollector<Int>, p2: Throwable) {
        p2.printStackTrace()
    }

}
