/*
 * Flow that turns each ApiResponse from the source into its orderId string, one emission per
 * response, re-running the source on every collect.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.common.component.api.OrderInfo
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class OrderIdFlow(private val source: Flow<ApiResponse<OrderInfo>>): Flow<String> {
    override suspend fun collect(it: FlowCollector<String>) {
        // A null data or null orderId throws NullPointerException into the collecting flow.
        val mapped = source.map { response -> response.data!!.orderId!! }
        mapped.collect(it)
    }
}
