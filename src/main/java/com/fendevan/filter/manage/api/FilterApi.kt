/*
 * Declares the Retrofit contract for the online filter service, with one suspend function per HTTP
 * endpoint. Relative paths resolve against the base URL of whichever Retrofit instance builds the
 * interface. Most calls return their payload wrapped in ApiResponse, but the raw file PUT returns
 * a plain Retrofit Response. The listing calls share the page_num and page_size query parameters
 * and return OnlineFilterCategoryDetail. Paths fall under public, user and admin prefixes.
 */
package com.fendevan.filter.manage.api

import com.fendevan.data.bean.filter.FilterUploadRequestParam
import com.fendevan.data.bean.filter.FilterUploadResponse
import com.fendevan.data.bean.filter.FilterUploadSuccessParam
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategory
import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.data.bean.filter.OnlineFilterFavoriteInfo
import com.fendevan.data.bean.filter.OnlineFilterFavoriteInfoList
import com.fendevan.data.bean.filter.OnlineFilterFavoriteInfoParams
import com.fendevan.filter.manage.api.model.FilterCollection
import com.fendevan.filter.manage.api.model.OnlineFilterLikeParam
import com.fendevan.vlog.base.models.ApiResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

interface FilterApi {

    @GET("api/v1/public/filters/categories")
    suspend fun getOnlineFilterCategories(): ApiResponse<List<OnlineFilterCategory>>

    /**
     * Retrofit URL-encodes uniqueId by default and places it into the {unique_id} segment.
     */
    @GET("api/v1/public/filters/categories/{unique_id}")
    suspend fun getOnlineFilterListByCategoryId(
        @Path("unique_id") uniqueId: String,
        @Query("page_num") num: Int,
        @Query("page_size") size: Int
    ): ApiResponse<OnlineFilterCategoryDetail>

    @GET("api/v1/public/filters/{unique_id}")
    suspend fun getOnlineFilterByUniqueId(
        @Path("unique_id") filterId: String
    ): ApiResponse<OnlineFilter>

    /**
     * Takes the same page and size parameters as the category listing, plus a keyword, and returns
     * the same detail type.
     */
    @GET("api/v1/public/filters/search")
    suspend fun getFilterListBySearchKeyword(
        @Query("page_num") num: Int,
        @Query("page_size") size: Int,
        @Query("keyword") keyword: String
    ): ApiResponse<OnlineFilterCategoryDetail>

    @GET("api/v1/public/filters/banners")
    suspend fun getOnlineFilterCollections(): ApiResponse<List<FilterCollection>>

    @GET("api/v1/public/filters/banners/{unique_id}")
    suspend fun getOnlineFilterListByCollectionId(
        @Path("unique_id") collectionId: String,
        @Query("page_num") num: Int,
        @Query("page_size") size: Int
    ): ApiResponse<OnlineFilterCategoryDetail>

    /**
     * The Void payload means only the ApiResponse wrapper is useful to callers. No data body comes
     * back.
     */
    @PUT("api/v1/public/filters/{unique_id}/apply")
    suspend fun applyOnlineFilter(
        @Path("unique_id") uniqueId: String
    ): ApiResponse<Void>

    /**
     * The filter id goes in the path, and the converter serializes OnlineFilterLikeParam as the
     * request body.
     */
    @PUT("api/v1/user/filters/{unique_id}/like")
    suspend fun toggleOnlineFilterLiked(
        @Path("unique_id") uniqueId: String,
        @Body param: OnlineFilterLikeParam
    ): ApiResponse<Void>

    @GET("api/v1/user/filters/liked/ids")
    suspend fun getMyLikeOnlineFilterIdList(): ApiResponse<List<OnlineFilterFavoriteInfo>>

    /**
     * This is a POST under the public prefix, so the id list travels in the request body instead
     * of the query string.
     */
    @POST("api/v1/public/filters/ids")
    suspend fun getMyLikeOnlineFilterInfoByIdList(
        @Body param: OnlineFilterFavoriteInfoParams
    ): ApiResponse<OnlineFilterFavoriteInfoList>

    @GET("api/v1/user/filters/liked/list")
    suspend fun getMyLikeOnlineFilterList(
        @Query("page_num") num: Int,
        @Query("page_size") size: Int
    ): ApiResponse<OnlineFilterCategoryDetail>

    /**
     * Both keyword and status are nullable. Retrofit leaves a query parameter out of the URL when
     * its value is null.
     */
    @GET("api/v1/user/filters/my")
    suspend fun getMyCreateOnlineFilterList(
        @Query("page_num") num: Int,
        @Query("page_size") size: Int,
        @Query("keyword") keyword: String?,
        @Query("status") status: Int?
    ): ApiResponse<OnlineFilterCategoryDetail>

    /**
     * Takes the same parameters as getUserFilterListByPeople. Only the admin path prefix differs.
     */
    @GET("api/v1/admin/{user_id}/filters")
    suspend fun getUserFilterListByAdmin(
        @Path("user_id") userId: Int,
        @Query("user_channel") channel: String,
        @Query("page_num") num: Int,
        @Query("page_size") size: Int
    ): ApiResponse<OnlineFilterCategoryDetail>

    @GET("api/v1/public/{user_id}/filters")
    suspend fun getUserFilterListByPeople(
        @Path("user_id") userId: Int,
        @Query("user_channel") channel: String,
        @Query("page_num") num: Int,
        @Query("page_size") size: Int
    ): ApiResponse<OnlineFilterCategoryDetail>

    /**
     * Uses the same {unique_id} path shape as the public lookup, but under the user prefix with
     * DELETE.
     */
    @DELETE("api/v1/user/filters/{unique_id}")
    suspend fun deleteOnlineFilter(
        @Path("unique_id") uniqueId: String
    ): ApiResponse<Void>

    /**
     * Returns FilterUploadResponse inside the wrapper. The raw PUT below instead takes a
     * caller-supplied absolute URL.
     */
    @POST("api/v1/user/filters/file")
    suspend fun getFilterFileUploadLink(@Body param: FilterUploadRequestParam): ApiResponse<FilterUploadResponse>

    /**
     * Posts the completion parameters and gets the resulting OnlineFilter back.
     */
    @POST("api/v1/user/filters")
    suspend fun uploadFilterFileSuccess(@Body param: FilterUploadSuccessParam): ApiResponse<OnlineFilter>

    /** Uploads the filter file body to the given absolute URL. */
    @PUT
    suspend fun uploadFilterFile(
        @Url url: String,
        @Body body: RequestBody
    ): Response<ResponseBody>
}
