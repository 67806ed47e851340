/*
 * Declares the payment backend's suspend Retrofit endpoints for subscriptions, orders, purchase
 * status, product identifiers, and subscription resume and transfer. Every request carries the
 * same "Domain-Name:flow-pay" header, and every result comes wrapped in ApiResponse. The order_id
 * key shared by createOrder's OrderId, cancelOrder's path and ConfirmOrderParam ties those three
 * calls together.
 */
package com.fendevan.flow.component.api

import com.fendevan.flow.component.api.models.ConfirmOrderParam
import com.fendevan.flow.component.api.models.OrderId
import com.fendevan.flow.component.api.models.ProductIdentifier
import com.fendevan.common.component.model.PurchaseStatus
import com.fendevan.common.component.model.ResumeSubscriptionParam
import com.fendevan.common.component.model.ResumeSubscriptionResult
import com.fendevan.common.component.model.Subscription
import com.fendevan.vlog.base.models.ApiResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PayApi {

    @Headers("Domain-Name:flow-pay")
    @GET("api/v1/user/subscriptions")
    suspend fun getSubscriptions(): ApiResponse<List<Subscription>>

    /**
     * Both arguments go in the query string of this POST, and there is no request body.
     */
    @Headers("Domain-Name:flow-pay")
    @POST("api/v1/user/order")
    suspend fun createOrder(
        @Query("product_identifier") productIdentifier: String,
        @Query("lock_second") lockSecond: Int
    ): ApiResponse<OrderId>

    /**
     * The order id is placed in the URL path, while the product identifier goes in the query
     * string.
     */
    @Headers("Domain-Name:flow-pay")
    @DELETE("api/v1/user/order/{order_id}")
    suspend fun cancelOrder(
        @Path("order_id") order_id: String,
        @Query("product_identifier") productIdentifier: String
    ): ApiResponse<Unit>

    /**
     * The body is serialized from ConfirmOrderParam using its SerializedName keys order_id,
     * purchase_token and sku.
     */
    @Headers("Domain-Name:flow-pay")
    @PUT("api/v1/user/iab/order")
    suspend fun confirmOrder(
        @Body body: ConfirmOrderParam
    ): ApiResponse<Unit>

    /**
     * Both values become URL path segments, and Retrofit URL-encodes path values by default.
     */
    @Headers("Domain-Name:flow-pay")
    @GET("api/v1/user/iab/subscriptions/{sku}/token/{purchase_token}")
    suspend fun getPurchaseStatus(
        @Path("sku") sku: String,
        @Path("purchase_token") token: String
    ): ApiResponse<PurchaseStatus>

    /**
     * Takes the client package name and client type as query parameters and returns a list of
     * ProductIdentifier entries.
     */
    @Headers("Domain-Name:flow-pay")
    @GET("api/v1/public/product/identifers")
    suspend fun getProductIdentifiers(
        @Query("client_app_package_name") packageName: String,
        @Query("client_type") clientType: String
    ): ApiResponse<List<ProductIdentifier>>

    /**
     * Sends the same ResumeSubscriptionParam body as transferSubscription, but returns a
     * ResumeSubscriptionResult instead of Unit.
     */
    @Headers("Domain-Name:flow-pay")
    @PUT("api/v1/user/iab/subscription/resume")
    suspend fun resumeSubscription(
        @Body body: ResumeSubscriptionParam
    ): ApiResponse<ResumeSubscriptionResult>

    @Headers("Domain-Name:flow-pay")
    @PUT("api/v1/user/iab/subscription/transfer")
    suspend fun transferSubscription(
        @Body body: ResumeSubscriptionParam
    ): ApiResponse<Unit>

}
