/*
 * Declares suspend Retrofit endpoints for subscriptions, orders and in-app billing purchases, each
 * returning an ApiResponse wrapper. All nine carry the Domain-Name:flow-pay header, and nothing in
 * this interface reads it. Parameters travel as path segments, query strings or JSON bodies,
 * depending on the endpoint.
 */
package com.fendevan.common.component.api

import com.fendevan.common.component.model.ConfirmOrderParam
import com.fendevan.common.component.model.ProductIdentifier
import com.fendevan.common.component.model.PurchaseStatus
import com.fendevan.common.component.model.ResumeSubscriptionParam
import com.fendevan.common.component.model.ResumeSubscriptionResult
import com.fendevan.common.component.model.Subscription
import com.fendevan.vlog.base.models.ApiResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface PayApi {
    /**
     * Takes no arguments, so the request names only the user path.
     */
    @GET("api/v1/user/subscriptions")
    @Headers("Domain-Name:flow-pay")
    suspend fun getSubscriptions(): ApiResponse<List<Subscription>>

    /**
     * Sends both values as query strings with no body; the returned OrderInfo holds the id that
     * cancelOrder expects.
     */
    @POST("api/v1/user/order")
    @Headers("Domain-Name:flow-pay")
    suspend fun createOrder(
        @Query("product_identifier") productIdentifier: String,
        @Query("lock_second") lockSecond: Int,
    ): ApiResponse<OrderInfo>

    /**
     * Public endpoint filtered by package name, client type and type, all sent as query strings.
     */
    @GET("api/v1/public/product/identifers")
    @Headers("Domain-Name:flow-pay")
    suspend fun getProductIdentifiers(
        @Query("client_app_package_name") packageName: String,
        @Query("client_type") clientType: String,
        @Query("type") type: String,
    ): ApiResponse<List<ProductIdentifier>>

    /**
     * The order id fills the path segment while the product identifier goes as a query; success
     * carries no payload.
     */
    @DELETE("api/v1/user/order/{order_id}")
    @Headers("Domain-Name:flow-pay")
    suspend fun cancelOrder(
        @Path("order_id") orderId: String,
        @Query("product_identifier") productIdentifier: String,
    ): ApiResponse<Unit>

    /**
     * 获取 google 支付结果
     * token google 支付口令
     * */
    @GET("api/v1/user/iab/subscriptions/{sku}/token/{purchase_token}")
    @Headers("Domain-Name:flow-pay")
    suspend fun getPurchaseStatus(
        @Path("sku") sku: String,
        @Path("purchase_token") token: String,
    ): ApiResponse<PurchaseStatus>

    /**
     * Body is serialized by the Retrofit converter; with a Unit payload, only the ApiResponse
     * wrapper reports the outcome.
     */
    @PUT("api/v1/user/iab/order")
    @Headers("Domain-Name:flow-pay")
    suspend fun confirmOrder(
        @Body body: ConfirmOrderParam,
    ): ApiResponse<Unit>

    /**
     * Uses the same body type as resumeSubscription but a different path, and returns no result
     * data.
     */
    @PUT("api/v1/user/iab/subscription/transfer")
    @Headers("Domain-Name:flow-pay")
    suspend fun transferSubscription(
        @Body body: ResumeSubscriptionParam,
    ): ApiResponse<Unit>

    /**
     * Unlike transfer, this returns a ResumeSubscriptionResult payload.
     */
    @PUT("api/v1/user/iab/subscription/resume")
    @Headers("Domain-Name:flow-pay")
    suspend fun resumeSubscription(
        @Body body: ResumeSubscriptionParam,
    ): ApiResponse<ResumeSubscriptionResult>

    /**
     * Takes a list so several purchases go in one request; an empty list is still sent as an empty
     * array.
     */
    @Headers("Domain-Name:flow-pay")
    @POST("api/v1/user/iab/product/consume")
    suspend fun consumeProduct(
        @Body param: List<ConsumeProductParam>,
    ): ApiResponse<Unit>
}
