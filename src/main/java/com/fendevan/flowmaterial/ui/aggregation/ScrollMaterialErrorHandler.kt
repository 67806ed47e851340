/*
 * Logs the failure and emits an empty page, so the collector still applies a loaded update.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.fendevan.flowmaterial.api.model.Material
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<Material>>.onScrollMaterialError(cause: Throwable) {
    cause.printStackTrace()
    emit(emptyList())
}
