/*
 * Error handler for a materials flow that prints the throwable's stack trace and emits nothing.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.flowmaterial.api.model.Material
import kotlinx.coroutines.flow.FlowCollector

class QueryAllMaterialsCatchBlock {
    suspend operator fun invoke(
        collector: FlowCollector<List<Material>>,
        cause: Throwable
    ) {
        cause.printStackTrace()
    }

}
