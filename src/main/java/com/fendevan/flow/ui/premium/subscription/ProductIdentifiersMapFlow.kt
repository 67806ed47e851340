/*
 * Presents a flow of ApiResponse product identifier lists as a cold flow of bare lists, unwrapping
 * each element through ProductIdentifiersMapCollector.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.common.component.model.ProductIdentifier
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductIdentifiersMapFlow(
    private val source: Flow<ApiResponse<List<ProductIdentifier>>>
): Flow<List<ProductIdentifier>> {
    override suspend fun collect(collector: FlowCollector<List<ProductIdentifier>>) {
        // Each collect call starts the source anew in the caller's coroutine, and source
        // exceptions reach the caller.
        source.collect(ProductIdentifiersMapCollector(collector))
    }
}
