/*
 * Turns a flow of API responses into a flow of licenses, converting each response lazily whenever
 * a collector subscribes.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.project.ProjectExpiredException
import com.fendevan.flowmaterial.api.model.MaterialLicense
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

internal class MaterialLicenseFlow(
    private val source: Flow<ApiResponse<*>>
) : Flow<MaterialLicense> {
    override suspend fun collect(collector: FlowCollector<MaterialLicense>) {
        // Null data throws ProjectExpiredException and ends collection; data of another type fails
        // the cast.
        source
            .map { it.data() as MaterialLicense? ?: throw ProjectExpiredException() }
            .collect(collector)
    }
}
