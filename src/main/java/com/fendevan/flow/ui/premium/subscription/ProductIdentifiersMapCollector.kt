/*
 * Lets a collector of plain product identifier lists receive ApiResponse wrappers by forwarding
 * each response's data downstream.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.common.component.model.ProductIdentifier
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class ProductIdentifiersMapCollector(
    private val downstream: FlowCollector<List<ProductIdentifier>>
) : FlowCollector<ApiResponse<List<ProductIdentifier>>> {
    override suspend fun emit(value: ApiResponse<List<ProductIdentifier>>) {
        // Null data becomes an empty list, so downstream is sent a list for each response.
        val result = value.data.orEmpty()
        downstream.emit(result)
    }
}
