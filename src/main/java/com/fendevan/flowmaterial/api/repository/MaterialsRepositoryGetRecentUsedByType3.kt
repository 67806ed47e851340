/*
 * Prints the stack trace of a List<Material> flow's error and emits nothing to the collector.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.flowmaterial.api.model.Material
import kotlinx.coroutines.flow.FlowCollector

internal class MaterialsRepositoryGetRecentUsedByType3 {

    suspend operator fun invoke(collector: FlowCollector<List<Material>>, error: Throwable) {
        error.printStackTrace()
    }
}
