/*
 * Suspending call that asks the view model's payRepository to create an order for the given sku
 * and returns its ApiResponse unchanged.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.common.component.api.OrderInfo
import com.fendevan.vlog.base.models.ApiResponse

internal class CreateOrderRequest(private val viewModel: SubscriptionViewModel, private val sku: String) {
    suspend operator fun invoke(): ApiResponse<OrderInfo> = viewModel.payRepository.createOrder(sku)
}
