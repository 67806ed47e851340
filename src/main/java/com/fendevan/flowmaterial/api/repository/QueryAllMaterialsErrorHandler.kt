/*
 * Handles a failed materials query by printing the stack trace, emitting nothing to the collector.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.flowmaterial.api.model.Material
import kotlinx.coroutines.flow.FlowCollector

class QueryAllMaterialsErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<List<Material>>, exception: Throwable) {
        exception.printStackTrace()
    }
}
