/*
 * Wraps PayApi calls for products, orders and subscriptions, and adds a one-day RxCache layer for
 * product identifier lists. getProductIdentifiers picks a cache key per product type and serves
 * cached data younger than a day. Otherwise it fetches the list and stores the response with a
 * timestamp, and on any error it falls back to cached data of any age. getConsumeProducts reuses
 * that flow, so it has the same caching. The remaining methods either pass straight through to
 * PayApi as suspend calls or are wrapped into a Flow by request.
 */
package com.fendevan.common.component.repository

import android.content.Context
import com.fendevan.common.component.api.ConsumeProductParam
import com.fendevan.common.component.api.OrderInfo
import com.fendevan.common.component.api.PayApi
import com.fendevan.common.component.api.ProductInfo
import com.fendevan.common.component.model.ConfirmOrderParam
import com.fendevan.common.component.model.ProductIdentifier
import com.fendevan.common.component.model.PurchaseStatus
import com.fendevan.common.component.model.ResumeSubscriptionParam
import com.fendevan.common.component.model.ResumeSubscriptionResult
import com.fendevan.common.component.model.Subscription
import com.fendevan.vlog.base.api.request
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.reflect.TypeToken
import com.ui.rxcache.RxCache
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import log.Logger

class PayRepository(private val context: Context, private val payApi: PayApi) {
    companion object {

    }

    fun getProductIdentifiers(productType: String = "auto_renewable_subscriptions"): Flow<ApiResponse<List<ProductIdentifier>>> {
        // Any productType other than the two listed, including an unknown string, shares the
        // consumable cache key.
        val cacheKey = when(productType) {
            "auto_renewable_subscriptions" -> "ProductIdentifiers"
            "non_consumables" -> "NonConsumeIdentifiers"
            else -> "ConsumeIdentifiers"
        }
        // The fetch time is kept under its own key, so the default type uses
        // "ProductIdentifiers_time_cache_key".
        val cacheTimeKey = "${cacheKey}_time_cache_key"
        return flow {
            val cache = RxCache.instance.get<ApiResponse<List<ProductIdentifier>>>(
                cacheKey, object : TypeToken<ApiResponse<List<ProductIdentifier>>>() {}.type)
            // A missing timestamp becomes 0, so the age check fails and the list is refetched. An
            // entry stored 25 hours ago is also refetched, because 25 hours exceeds the 24-hour
            // limit.
            val cacheTime = RxCache.instance.get<Long>(
                cacheTimeKey, object : TypeToken<Long>() {}.type)?.data ?: 0L
            // cached identifiers are used for one day
            if (cache != null && cache.data != null && System.currentTimeMillis() - cacheTime < TimeUnit.DAYS.toMillis(1)) {
                Logger.d("get product identifier from cache")
                emit(cache.data)
            } else {
                // The response is stored as returned, with no check of its code before it is
                // cached.
                val data: ApiResponse<List<ProductIdentifier>> = payApi.getProductIdentifiers(context.packageName, "2", productType)
                Logger.d("get product identifier from net")
                RxCache.instance.put(cacheKey, data)
                // The timestamp is written after the data, so a fresh time always follows a stored
                // list.
                RxCache.instance.put(cacheTimeKey, System.currentTimeMillis())
                emit(data)
            }

        }.catch {
            // on failure fall back to any cached identifiers, regardless of age
            val cache = RxCache.instance.get<ApiResponse<List<ProductIdentifier>>>(
                cacheKey, object : TypeToken<ApiResponse<List<ProductIdentifier>>>() {}.type)
            // With no cached list, a NullPointerException replaces the original error for the
            // collector.
            cache?.data?.run { emit(this) } ?: throw NullPointerException()
        }
    }

    fun consumeProduct(param: List<ConsumeProductParam>): Flow<ApiResponse<Unit>> {
        return request { payApi.consumeProduct(param) }
    }

    fun createConsumeProductOrder(productIdentifier: String): Flow<ApiResponse<OrderInfo>> {
        // The catch rethrows, so failures from request or createOrder reach the collector
        // unchanged.
        return request { createOrder(productIdentifier) }.catch {
            throw it
        }
    }

    suspend fun createOrder(productIdentifier: String): ApiResponse<OrderInfo> {
        return payApi.createOrder(productIdentifier, 60)
    }

    suspend fun confirmOrder(body: ConfirmOrderParam): ApiResponse<Unit> {
        return payApi.confirmOrder(body)
    }

    suspend fun cancelOrder(orderId: String, productIdentifier: String): ApiResponse<Unit> {
        return payApi.cancelOrder(orderId, productIdentifier)
    }

    suspend fun getSubscriptions(): ApiResponse<List<Subscription>> {
        return payApi.getSubscriptions()
    }

    suspend fun resumeSubscription(sku: String, token: String): ApiResponse<ResumeSubscriptionResult> {
        return payApi.resumeSubscription(ResumeSubscriptionParam(sku, token))
    }

    suspend fun transferSubscription(sku: String, token: String): ApiResponse<Unit> {
        return payApi.transferSubscription(ResumeSubscriptionParam(sku, token))
    }

    suspend fun getPurchaseStatus(sku: String, token: String): ApiResponse<PurchaseStatus> {
        return payApi.getPurchaseStatus(sku, token)
    }

    /**
     * Code, msg and data are copied into a new response, and the caching and fallback of
     * getProductIdentifiers apply here as well.
     */
    fun getConsumeProducts(productType: String): Flow<ApiResponse<List<ProductInfo>>> {
        return getProductIdentifiers(productType).map {
            ApiResponse<List<ProductInfo>>().apply {
                code = it.code
                msg = it.msg
                data = it.data
            }
        }
    }
}
