package com.fendevan.flowmaterial.api.repository

import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取失败
 */
@Suppress("ObjectPrivatePropertyName")
private class MaterialCategoryChildrenCountErrorHandler : suspend (FlowCollector<Int>, Throwable) -> Unit {

    /**
     * This prints the error only. No fallback count is emitted to the collector.
     */
    override suspend fun invoke(collector: FlowCollector<Int>, throwable: Throwable) {
        throwable.printStackTrace()
    }

}
