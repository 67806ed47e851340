/*
 * Declares the Retrofit endpoints for a user's LanreZo styles and colors: create, batch create,
 * duplicate, update, batch update, delete, set default and list. Every method sends the same
 * Domain-Name header and decodes the reply into ApiResponse. Most style calls return RxJava types,
 * which Retrofit's adapter runs only when subscribed. The color calls and the two batch calls are
 * suspend functions and must run inside a coroutine.
 */
package com.fendevan.flowmaterial.api

import com.fendevan.flowmaterial.database.lanrezo.LanreZoColor
import com.fendevan.flowmaterial.database.lanrezo.LanreZoColorList
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleIds
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleList
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleUniqueId
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FlowLanreZoApi {

    /**
     * Batch create posts the whole list in one request and gets back a LanreZoStyleList rather
     * than a single style.
     */
    @Headers("Domain-Name:vnflow")
    @POST("api/v1/user/lanrezo/batch/styles")
    suspend fun createLanreZoStyleBatch(@Body style: List<LanreZoStyle>): ApiResponse<LanreZoStyleList>

    /**
     * Duplication sends no body; the style is chosen only by the unique_id path segment, and the
     * reply carries the new copy.
     */
    @Headers("Domain-Name:vnflow")
    @POST("api/v1/user/lanrezo/styles/{unique_id}/duplicate")
    fun duplicateLanreZoStyle(@Path("unique_id") id: String): Observable<ApiResponse<LanreZoStyle>>

    @Headers("Domain-Name:vnflow")
    @PUT("api/v1/user/lanrezo/styles/{unique_id}")
    fun updateLanreZoStyle(@Path("unique_id") id: String, @Body style: LanreZoStyle): Observable<ApiResponse<LanreZoStyle>>

    @Headers("Domain-Name:vnflow")
    @POST("api/v1/user/lanrezo/styles/batch/update")
    suspend fun updateLanreZoStyleBatch(@Body style: List<LanreZoStyle>): ApiResponse<LanreZoStyleList>

    /**
     * Deletion is a POST to a batch path with LanreZoStyleIds in the body, not an HTTP DELETE on
     * one id as the color calls use.
     */
    @Headers("Domain-Name:vnflow")
    @POST("api/v1/user/lanrezo/styles/batch/delete")
    fun deleteLanreZoStyle(@Body ids: LanreZoStyleIds): Observable<ApiResponse<LanreZoStyle>>

    /**
     * Single<ApiResponse<Void>> emits once with no payload, so callers can only inspect the
     * response status.
     */
    @Headers("Domain-Name:vnflow")
    @PUT("api/v1/user/lanrezo/styles/default")
    fun setDefaultStyle(@Body id: LanreZoStyleUniqueId): Single<ApiResponse<Void>>

    /**
     * Both the style and color lists send the version as a query parameter.
     */
    @GET("api/v1/user/lanrezo/styles")
    @Headers("Domain-Name:vnflow")
    fun getLanreZoStyles(@Query("version") version: Int): Observable<ApiResponse<LanreZoStyleList>>

    @Headers("Domain-Name:vnflow")
    @POST("api/v1/user/lanrezo/colors")
    suspend fun createLanreZoColor(
        @Body color: LanreZoColor
    ): ApiResponse<LanreZoColor>

    @Headers("Domain-Name:vnflow")
    @PUT("api/v1/user/lanrezo/colors/{unique_id}")
    suspend fun updateLanreZoColor(
        @Path("unique_id") id: String,
        @Body color: LanreZoColor
    ): ApiResponse<LanreZoColor>

    /**
     * Void? lets a successful delete come back with no data.
     */
    @DELETE("api/v1/user/lanrezo/colors/{unique_id}")
    @Headers("Domain-Name:vnflow")
    suspend fun deleteLanreZoColor(@Path("unique_id") id: String): ApiResponse<Void?>

    @GET("api/v1/user/lanrezo/colors")
    @Headers("Domain-Name:vnflow")
    suspend fun getLanreZoColors(@Query("version") version: Int): ApiResponse<LanreZoColorList>

    /**
     * Single-style create. createLanreZoStyleBatch posts a list to a separate batch path.
     */
    @Headers("Domain-Name:vnflow")
    @POST("api/v1/user/lanrezo/styles")
    fun createLanreZoStyle(@Body style: LanreZoStyle): Observable<ApiResponse<LanreZoStyle>>
}
