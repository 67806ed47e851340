/*
 * Declares the Retrofit endpoints for browsing public materials: paged category lists, lookup by
 * ids or md5s, search, categories, aggregation, license, apply and report. Every method sends the
 * Domain-Name header. Several paths are declared twice, once returning an RxJava Observable and
 * once as a suspend function or with extra parameters, so callers can pick the style that fits
 * their threading.
 */
package com.fendevan.flowmaterial.api

import com.fendevan.data.bean.material.MaterialCategories
import com.fendevan.data.bean.material.MaterialCategorys
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialAggregation
import com.fendevan.flowmaterial.api.model.MaterialLicense
import com.fendevan.flowmaterial.api.model.Materials
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Observable
import report.model.MaterialReportBody
import report.model.MaterialReportOptions
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FlowMaterialsApi {

    @GET("api/v1/public/materials")
    @Headers("Domain-Name:vnflow")
    fun getMaterials(@Query("category_id") categoryId: String, @Query("page_num") pageNum: Int): Observable<ApiResponse<Materials>>

    /**
     * Overloads getMaterials by parameter list; all ids travel in one unique_ids query string.
     */
    @GET("api/v1/public/materials/ids")
    @Headers("Domain-Name:vnflow")
    fun getMaterials(@Query("unique_ids") uniqueIds: String): Observable<ApiResponse<Materials>>

    @GET("api/v1/public/material/{unique_id}")
    @Headers("Domain-Name:vnflow")
    fun getMaterial(@Path("unique_id") uniqueId: String): Observable<ApiResponse<Material>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for keyword,
     * color, orientation, author or category_id drops that filter, while type and page_num are
     * always sent.
     */
    @GET("api/v1/public/materials/search")
    @Headers("Domain-Name:vnflow")
    fun searchMaterials(
        @Query("type") type: String,
        @Query("page_num") pageNum: Int,
        @Query("keyword") keyword: String?,
        @Query("color") hexColor: String?,
        @Query("orientation") orientation: Int?,
        @Query("author") author: String?,
        @Query("category_id") category_id: String?
    ): Observable<ApiResponse<Materials>>

    /**
     * Uses the same path and response type as getAllMaterialsCategoriesByType, only without the
     * type query; getMaterialsCategoriesByType uses a separate query path and returns
     * MaterialCategories instead.
     */
    @GET("api/v1/public/materials/categories")
    @Headers("Domain-Name:vnflow")
    fun getAllMaterialsCategories(): Observable<ApiResponse<MaterialCategorys>>

    @GET("api/v1/public/materials/categories")
    @Headers("Domain-Name:vnflow")
    fun getAllMaterialsCategoriesByType(@Query("type") type: String): Observable<ApiResponse<MaterialCategorys>>

    @GET("api/v1/public/materials/categories/query")
    @Headers("Domain-Name:vnflow")
    fun getMaterialsCategoriesByType(@Query("type") type: String): Observable<ApiResponse<MaterialCategories>>

    @GET("api/v1/public/material/aggregation")
    @Headers("Domain-Name:vnflow")
    fun getMaterialAggregation(@Query("type") type: String, @Query("page_num") pageNum: Int): Observable<ApiResponse<MaterialAggregation>>

    /**
     * All hashes go in one md5s query string, and the reply is a Materials list like the id
     * lookup.
     */
    @GET("api/v1/public/materials/md5s")
    @Headers("Domain-Name:vnflow")
    suspend fun getMaterialsByMd5(@Query("md5s") md5s: String): ApiResponse<Materials>

    /**
     * Applying sends no body and returns no payload, only the response status.
     */
    @Headers("Domain-Name:vnflow")
    @POST("api/v1/public/material/apply/{unique_id}")
    fun applyMaterial(@Path("unique_id") uniqueId: String): Observable<ApiResponse<Void>>

    /**
     * Reporting sits under the user path and sends a MaterialReportBody, while getReportOptions
     * below reads the choices from a public path.
     */
    @Headers("Domain-Name:vnflow")
    @POST("api/v1/user/material/{unique_id}/report")
    fun reportMaterial(
        @Path("unique_id") uniqueId: String,
        @Body body: MaterialReportBody,
    ): Observable<ApiResponse<Void>>

    @Headers("Domain-Name:vnflow")
    @GET("api/v1/public/report/option")
    fun getReportOptions(): Observable<ApiResponse<MaterialReportOptions>>

    /**
     * Uses the same path as the first getMaterials, adds page_size, and is a suspend function.
     */
    @GET("api/v1/public/materials")
    @Headers("Domain-Name:vnflow")
    suspend fun getMaterialsV2(
        @Query("category_id") categoryId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): ApiResponse<Materials>

    /**
     * Suspend twin of getMaterial on the same path.
     */
    @GET("api/v1/public/material/{unique_id}")
    @Headers("Domain-Name:vnflow")
    suspend fun queryMaterial(@Path("unique_id") uniqueId: String): ApiResponse<Material>

    @GET("api/v1/public/material/{unique_id}/license")
    @Headers("Domain-Name:vnflow")
    suspend fun getMaterialLicense(@Path("unique_id") uniqueId: String): ApiResponse<MaterialLicense>
}
