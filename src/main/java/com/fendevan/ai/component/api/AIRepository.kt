package com.fendevan.ai.component.api

import app.credit.CreditComponent
import app.credit.di.CreditComponentProvider
import app.core.MediaApplication
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.model.AIVendorAppDetail
import com.fendevan.ai.component.model.AIVendorDetail
import com.fendevan.ai.component.model.VendorMetricParams
import com.fendevan.credit.component.api.CreditRepository
import com.fendevan.credit.component.model.Credit
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.google.gson.reflect.TypeToken
import com.ui.rxcache.RxCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.Logger

/**
 * Wraps AIApi calls in cold flows that can emit a locally cached copy before the network result,
 * and stores each successful server response in RxCache under a key built from the constants
 * below.
 */
class AIRepository(private val aiApi: AIApi) {

    /**
     * Key prefixes for RxCache; the detail and app-detail keys get "_" plus an id appended, so
     * each id has its own cache entry.
     */
    companion object {
        private const val CACHE_AI_VENDORS = "CACHE_AI_VENDORS"
        private const val CACHE_AI_VENDOR_DETAIL = "CACHE_AI_VENDOR_DETAIL"
        private const val CACHE_AI_VENDOR_APP_DETAIL = "CACHE_AI_VENDOR_APP_DETAIL"
    }

    /**
     * Resolved on first use only, so the credit component is not obtained until redeemCredit runs.
     */
    private val creditRepository: CreditRepository by lazy {
        val creditComponent =
            CreditComponentProvider.obtainComponent(MediaApplication.getApplication())
        creditComponent.getCreditRepository()
    }

    // Emits the cached list first (if any), then the one fetched from the server.
    fun getVendors(fetchCache: Boolean, useCacheOnly: Boolean = false): Flow<List<AIVendor>> {
        return flow {
            // A null cache lookup emits nothing, so a collector may receive zero, one or two
            // lists.
            if (fetchCache) {
                val cache = RxCache.instance.get<List<AIVendor>>(
                    CACHE_AI_VENDORS,
                    object : TypeToken<List<AIVendor>>() {}.type
                )
                cache?.let {
                    val data = cache.data
                    emit(data)
                }
            }

            // With useCacheOnly true the flow completes after the cache step and makes no request,
            // so an empty cache gives a flow that emits nothing.
            if (!useCacheOnly) {
                val response = aiApi.getVendors()

                if (response.isSuccess) {
                    // The data is cached before it is emitted, so a later fetchCache call sees the
                    // newest list. A failed response throws RetrofitResponseException with the
                    // server code and message, which ends the flow after any cached emission.
                    val cache = response.data!!
                    RxCache.instance.put(CACHE_AI_VENDORS, cache)

                    emit(cache)
                } else {
                    throw RetrofitResponseException(response.code, response.msg)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    fun getVendorsDetail(id: String, fetchCache: Boolean = true): Flow<AIVendorDetail> {
        // For id "42" the key is "CACHE_AI_VENDOR_DETAIL_42".
        val cacheKey = "${CACHE_AI_VENDOR_DETAIL}_${id}"
        return flow {
            if (fetchCache) {
                val cache = RxCache.instance.get<AIVendorDetail>(
                    cacheKey, object : TypeToken<AIVendorDetail>() {}.type
                )
                cache?.let {
                    val data = cache.data
                    emit(data)
                }
            }

            // Unlike getVendors there is no cache-only mode: the request always runs after the
            // optional cache emission.
            val response = aiApi.getVendorDetail(id)

            if (response.isSuccess) {
                val cache = response.data!!
                RxCache.instance.put(cacheKey, cache)

                emit(cache)
            } else {
                throw RetrofitResponseException(response.code, response.msg)
            }
        }.flowOn(Dispatchers.IO)
    }

    fun getVendorAppSupportVendor(
        fetchCache: Boolean,
        appId: String
    ): Flow<AIVendorAppDetail> {
        // Follows the same cache-then-network pattern as getVendorsDetail, with one cache entry
        // per appId.
        val cacheKey = "${CACHE_AI_VENDOR_APP_DETAIL}_${appId}"
        return flow {
            if (fetchCache) {
                val cache = RxCache.instance.get<AIVendorAppDetail>(
                    cacheKey, object : TypeToken<AIVendorAppDetail>() {}.type
                )
                cache?.let {
                    val data = cache.data
                    emit(data)
                }
            }

            val response = aiApi.getVendorAppSupportVendor(appId)

            if (response.isSuccess) {
                val cache = response.data!!
                RxCache.instance.put(cacheKey, cache)

                emit(cache)
            } else {
                throw RetrofitResponseException(response.code, response.msg)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Suspends until the single report finishes; a failure is logged with the prefix and not
     * rethrown, so callers never see an exception from the request.
     */
    suspend fun reportVendorMetric(vendorId: String, params: VendorMetricParams) {
        // Tags each log line with the vendor, action, app and model so that success and error
        // entries can be matched.
        val prefix =
            "vendor:$vendorId, action:${params.action}, appId:${params.appId}, model:${params.model}   "
        flow {
            val response = aiApi.reportVendorMetric(vendorId, params)
            emit(response.msg)
        }.catch { e ->
            Logger.instance.log("${prefix}error:$e")
        }.flowOn(Dispatchers.IO).collectLatest { response ->
            Logger.instance.log("$prefix$response")
        }
    }

    /**
     * Delegates to the lazily obtained credit repository, which updates the balance with the given
     * credit.
     */
    suspend fun redeemCredit(redeemSource: String, credit: Credit) {
        creditRepository.updateBalance(credit)
    }


}
