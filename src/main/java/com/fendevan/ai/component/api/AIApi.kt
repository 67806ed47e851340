/*
 * Retrofit interface for the AI market. Three GET calls list vendors, fetch one vendor's detail
 * and fetch the vendors a third-party app supports. One POST reports a vendor metric. Every method
 * suspends and returns an ApiResponse, with path segments filled from the String arguments.
 */
package com.fendevan.ai.component.api

import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.model.AIVendorAppDetail
import com.fendevan.ai.component.model.AIVendorDetail
import com.fendevan.ai.component.model.VendorMetricParams
import com.fendevan.vlog.base.models.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AIApi {

    /**
     * 获取支持 Ai功能的模型厂商列表
     */
    @GET("api/public/market/vendors")
    suspend fun getVendors(): ApiResponse<List<AIVendor>>

    /**
     * 获取模型厂商详情
     */
    @GET("api/public/market/vendors/{vendor_id}")
    suspend fun getVendorDetail(@Path("vendor_id") vendorId: String): ApiResponse<AIVendorDetail>

    /**
     * 获取第三方 app 支持的模型厂商
     */
    @GET("api/public/app/{app_id}")
    suspend fun getVendorAppSupportVendor(@Path("app_id") appId: String): ApiResponse<AIVendorAppDetail>

    /**
     * Sends params as the request body to this vendor's metric path; the returned payload is typed
     * Any.
     */
    @POST("api/public/market/vendors/{id}/metric")
    suspend fun reportVendorMetric(
        @Path("id") vendorId: String,
        @Body params: VendorMetricParams
    ): ApiResponse<Any>
}
