/*
 * Gives a flow error handler that silently swallows the exception and emits nothing.
 */
package com.fendevan.flowmaterial.api.repository

import kotlinx.coroutines.flow.FlowCollector

class GetSubtitleByCategoriesEmptyHandler {
    // 出错时不做任何处理
    suspend operator fun invoke(collector: FlowCollector<Unit>, exception: Throwable) {
    }
}
