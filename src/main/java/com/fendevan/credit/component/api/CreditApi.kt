/*
 * Retrofit declarations for the credit service, covering the balance lookup, creating an ad reward
 * transaction, and paged credit history. Each call suspends and returns its payload inside the
 * shared ApiResponse wrapper.
 */
package com.fendevan.credit.component.api

import com.fendevan.credit.component.model.Credit
import com.fendevan.credit.component.model.CreditDetailsResponse
import com.fendevan.credit.component.model.TransactionParams
import com.fendevan.credit.component.model.TransactionResponse
import com.fendevan.vlog.base.models.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CreditApi {
    @GET("api/public/credits")
    suspend fun getCredit(): ApiResponse<Credit>

    @POST("api/public/admob/transaction")
    suspend fun getTransactionId(@Body params: TransactionParams): ApiResponse<TransactionResponse>

    /**
     * All three query values are nullable, and Retrofit leaves out any query parameter whose value
     * is null, so a null here sends no parameter at all.
     */
    @GET("api/public/credits/details")
    suspend fun getCreditDetails(
        @Query("page_num") pageNum: Int?,
        @Query("page_size") pageSize: Int?,
        @Query("type") type: String?
    ): ApiResponse<CreditDetailsResponse>
}
