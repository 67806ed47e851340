/*
 * Adapts a downstream license collector to accept API responses, unwrapping each response's data
 * and emitting the bare license in the same order.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.project.ProjectExpiredException
import com.fendevan.flowmaterial.api.model.MaterialLicense
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class MaterialLicenseCollector(
    private val collector: FlowCollector<MaterialLicense>
) : FlowCollector<ApiResponse<MaterialLicense>> {
    override suspend fun emit(value: ApiResponse<MaterialLicense>) {
        // A response without data stops collection with ProjectExpiredException, so downstream
        // never receives null.
        val license = value.data() ?: throw ProjectExpiredException()
        collector.emit(license)
    }
}
