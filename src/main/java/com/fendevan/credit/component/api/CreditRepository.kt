/*
 * Keeps the user's credit balance in a state flow that callers can read directly or observe, and
 * passes credit history requests through. refreshCredit fetches the balance from CreditApi, adds
 * its two parts, caches the result under one key and publishes it. If that fails, it publishes the
 * cached copy instead. updateBalance publishes a credit object the caller already has, and
 * refreshes from the network when given null.
 */
package com.fendevan.credit.component.api

import com.fendevan.credit.component.model.Credit
import com.fendevan.credit.component.model.CreditDetailsResponse
import com.fendevan.credit.ui.topup.CreditBalance
import com.fendevan.vlog.base.api.request
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.reflect.TypeToken
import com.ui.rxcache.RxCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.Logger

class CreditRepository(
    private val creditApi: CreditApi,
) {
    /**
     * Holds a default CreditBalance until the first refresh or update. As a StateFlow it keeps
     * only the latest value and does not re-emit a value equal to the current one.
     */
    private val balanceFlow = MutableStateFlow(CreditBalance())

    fun getCurrentBalance(): CreditBalance = balanceFlow.value

    fun getBalanceFlow(): Flow<CreditBalance> = balanceFlow

    suspend fun refreshCredit(force: Boolean = false) {
        request { creditApi.getCredit() }
            .map {
                // A response with null data yields an all-zero balance, and that balance is still
                // cached and published. Example: subscription 3.5 plus other 2.0 gives a balance
                // of 5.5.
                val subscriptionRemainCredit = it.data?.subscriptionRemainCredit ?: 0f
                val otherRemainCredit = it.data?.otherRemainCredit ?: 0f
                CreditBalance(
                    balance = subscriptionRemainCredit + otherRemainCredit,
                    subscriptionBalance = subscriptionRemainCredit,
                    otherBalance = otherRemainCredit,
                    unusedTrial = it.data?.unusedTrial ?: emptyMap()
                )
            }
            .onEach { RxCache.instance.put(CACHE_LASTED_CACHE_CREDIT_BALANCE, it) }
            .catch { error ->
                Logger.e(error, "refreshCredit")
                // Fall back to the last cached balance when the request fails
                val typeToken = object : TypeToken<CreditBalance>() {}.type
                // catch only sees failures from the request, the mapping or the cache write. If
                // nothing is cached, balanceFlow keeps its previous value.
                RxCache.instance.get<CreditBalance>(CACHE_LASTED_CACHE_CREDIT_BALANCE, typeToken)
                    ?.let {
                        balanceFlow.value = it.data
                    }
            }
            .collect {
                balanceFlow.value = it
            }
    }

    suspend fun updateBalance(credit: Credit?) {
        // A null credit triggers a network refresh instead, so the call suspends until that
        // request finishes.
        if (credit == null) {
            refreshCredit()
            return
        }
        // Unlike refreshCredit, this path does not cache the result and reads both amounts as
        // non-null.
        val subscriptionRemainCredit = credit.subscriptionRemainCredit
        val otherRemainCredit = credit.otherRemainCredit
        balanceFlow.value = CreditBalance(
            balance = subscriptionRemainCredit + otherRemainCredit,
            subscriptionBalance = subscriptionRemainCredit,
            otherBalance = otherRemainCredit,
            unusedTrial = credit.unusedTrial ?: emptyMap()
        )
    }

    /**
     * Returns the flow from request unchanged, without touching balanceFlow or the cache.
     */
    fun getCreditDetails(pageNum: Int, pageSize: Int, type: String): Flow<ApiResponse<CreditDetailsResponse>> {
        return request { creditApi.getCreditDetails(pageNum, pageSize, type) }
    }

    companion object {
        const val CACHE_LASTED_CACHE_CREDIT_BALANCE = "CACHE_LASTED_CACHE_CREDIT_BALANCE"
    }
}
