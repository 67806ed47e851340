/*
 * Error callback for a flow of material lists that prints the throwable's stack trace and emits
 * nothing to the collector.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.flowmaterial.api.model.Material
import kotlinx.coroutines.flow.FlowCollector

internal class MaterialsByCategoryIdErrorHandler : suspend (FlowCollector<List<Material>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Material>>, throwable: Throwable) {
        throwable.printStackTrace()
    }
}
