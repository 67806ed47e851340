package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.project.ProjectExpiredException
import com.fendevan.flowmaterial.api.model.MaterialLicense
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the untyped responses of MaterialLicenseMapFlow: each is an ApiResponse whose data is
 * handed to the downstream collector; a response without data ends the flow with
 * ProjectExpiredException, as MaterialLicenseFlow does.
 */
class MaterialLicenseMapCollector(
    private val collector: FlowCollector<MaterialLicense>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val license = (value as ApiResponse<*>).data() as MaterialLicense? ?: throw ProjectExpiredException()
        collector.emit(license)
    }
}
