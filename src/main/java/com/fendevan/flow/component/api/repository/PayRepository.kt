/*
 * Exposes the payment API as suspend calls that pass each ApiResponse through unchanged, plus one
 * Flow that can fall back to a cache. The order and subscription methods only forward their
 * arguments to PayApi. getProductIdentifiers builds its request with requestFlow. If the request
 * fails, it emits the response last stored in RxCache under CACHED_KEY, and it saves every value
 * it emits back under that same key.
 */
package com.fendevan.flow.component.api.repository

import com.fendevan.flow.component.api.PayApi
import com.fendevan.flow.component.api.models.ConfirmOrderParam
import com.fendevan.flow.component.api.models.OrderId
import com.fendevan.flow.component.api.models.ProductIdentifier
import com.fendevan.common.component.model.PurchaseStatus
import com.fendevan.common.component.model.ResumeSubscriptionParam
import com.fendevan.common.component.model.ResumeSubscriptionResult
import com.fendevan.common.component.model.Subscription
import com.fendevan.vlog.base.api.requestFlow
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.reflect.TypeToken
import com.ui.rxcache.RxCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

class PayRepository constructor(
    private val payApi: PayApi
) {

    suspend fun confirmOrder(body: ConfirmOrderParam): ApiResponse<Unit> {
        return payApi.confirmOrder(body)
    }

    suspend fun getPurchaseStatus(sku: String, token: String): ApiResponse<PurchaseStatus> {
        return payApi.getPurchaseStatus(sku, token)
    }

    suspend fun cancelOrder(order_id: String, productIdentifier: String): ApiResponse<Unit> {
        return payApi.cancelOrder(order_id, productIdentifier)
    }

    suspend fun resumeSubscription(sku: String, token: String): ApiResponse<ResumeSubscriptionResult> {
        // Resume and transfer both wrap sku and token in the same ResumeSubscriptionParam; only
        // the endpoint called differs.
        return payApi.resumeSubscription(ResumeSubscriptionParam(sku, token))
    }

    suspend fun transferSubscription(sku: String, token: String): ApiResponse<Unit> {
        return payApi.transferSubscription(ResumeSubscriptionParam(sku, token))
    }

    suspend fun createOrder(productIdentifier: String): ApiResponse<OrderId> {
        return payApi.createOrder(productIdentifier, 60)
    }

    suspend fun getSubscriptions(): ApiResponse<List<Subscription>> {
        return payApi.getSubscriptions()
    }

    fun getProductIdentifiers(): Flow<ApiResponse<List<ProductIdentifier>>> {
        // The request arguments are fixed, so every call asks the API for the same product list.
        return requestFlow { payApi.getProductIdentifiers("com.fendevan.flow", "2") }
            .catch {
                // Fall back to the last cached response when the request fails
                emit(RxCache.getInstance().load(CACHED_KEY, object : TypeToken<ApiResponse<List<ProductIdentifier>>>() {}.type)?.data ?: throw NullPointerException())
            }.onEach {
                // onEach sits after catch, so it runs for network results and for cached fallbacks
                // alike; a fallback value is written back to the cache unchanged.
                RxCache.getInstance().save(CACHED_KEY, it)
            }
    }

    companion object {
        /**
         * The save and load calls use this one key, so each successful fetch replaces the previous
         * entry.
         */
        private const val CACHED_KEY = "ProductIdentifiers"
    }
}
