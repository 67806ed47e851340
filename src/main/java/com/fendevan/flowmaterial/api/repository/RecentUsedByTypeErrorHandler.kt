/*
 * Error callback for a flow of material lists that only prints the stack trace and emits no
 * fallback value.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.flowmaterial.api.model.Material
import kotlinx.coroutines.flow.FlowCollector

internal class RecentUsedByTypeErrorHandler : suspend (FlowCollector<List<Material>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<Material>>, throwable: Throwable) {
        throwable.printStackTrace()
    }
}
