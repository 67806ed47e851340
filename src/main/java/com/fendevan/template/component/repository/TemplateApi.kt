/*
 * Declares the HTTP endpoints Retrofit turns into a client for templates: collections, categories,
 * listings, search, the user's own and liked templates, likes, publishing, and registering footage
 * and material uploads. Paths have no leading slash, so Retrofit resolves them against the
 * configured base URL. The interface uses three calling styles: suspend functions are awaited from
 * a coroutine; Observable and Single calls run when subscribed; Call objects run only on execute()
 * or enqueue(). Every response is wrapped in ApiResponse, and a Void? payload means only that
 * envelope matters.
 */
package com.fendevan.template.component.repository

import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.AddMediaResponse
import com.fendevan.common.model.GetMediaLinkParam
import com.fendevan.template.component.repository.model.LikeTemplatesId
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.TemplateCategoryChildrenResult
import com.fendevan.template.component.repository.model.TemplateCollection
import com.fendevan.template.component.repository.model.TemplateCollectionDetail
import com.fendevan.template.component.repository.model.TemplateListResult
import com.fendevan.template.component.repository.model.TemplatePublishParam
import com.fendevan.template.component.repository.model.TemplateSpecificationResult
import com.fendevan.vlog.base.models.ApiResponse

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface TemplateApi {

    @GET("api/v1/public/templates/collections")
    suspend fun getTemplateCollection(): ApiResponse<List<TemplateCollection>>

    /**
     * The unique_id path segment is a String, unlike the Int ids in the single-template paths
     * below. page_num, page_size, versions, data_version and single_page are also sent by the
     * other listing and search calls.
     */
    @GET("api/v1/public/templates/collections/{unique_id}")
    suspend fun getTemplateCollectionDetail(
        @Path("unique_id") id: String,
        @Query("page_num") num: Int,
        @Query("page_size") size: Int,
        @Query("versions") versions: String,
        @Query("data_version") dataVersion: Int,
        @Query("single_page") singlePage: Boolean,
    ): ApiResponse<TemplateCollectionDetail>

    @GET("api/v2/public/template/specification")
    suspend fun getTemplateSpecifications(): ApiResponse<TemplateSpecificationResult>

    @GET("api/v1/public/templates")
    suspend fun getTemplatesByCategoryV2(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("creation_type") creationType: Int,
        @Query("category_id") categoryId: String,
        @Query("versions") versions: String,
        @Query("data_version") dataVersion: Int,
        @Query("single_page") singlePage: Boolean,
    ): ApiResponse<TemplateListResult>


    @GET("api/v1/public/template/categories")
    suspend fun getRecommendTemplateCategories(
        @Query("recommend") recommend: Boolean,
        @Query("creation_type") creationType: Int,
        @Query("versions") versions: String,
        @Query("data_version") dataVersion: Int,
        @Query("single_page") singlePage: Boolean,
        @Query("product_type") productType: String?,
    ): ApiResponse<TemplateCategoryChildrenResult>


    /**
     * The query name is the plural creation_types and takes one String, so several types must be
     * encoded into that string before the call.
     */
    @GET("api/v1/public/templates/latest")
    suspend fun getRecentlyLatestTemplateList(
        @Query("page_num") num: Int,
        @Query("page_size") size: Int,
        @Query("creation_types") creationTypes: String,
        @Query("versions") versions: String,
        @Query("data_version") dataVersion: Int,
        @Query("single_page") singlePage: Boolean,
    ): ApiResponse<TemplateListResult>

    /**
     * creationType fills the path segment, while creationTypes is sent as a separate query value.
     */
    @GET("api/v1/user/templates/{creation_type}/me")
    suspend fun getMyCreationTemplateList(
        @Path("creation_type") creationType: Int,
        @Query("page_num") num: Int,
        @Query("page_size") size: Int,
        @Query("creation_types") creationTypes: String,
    ): ApiResponse<TemplateListResult>

    @DELETE("api/v1/user/template/{id}")
    suspend fun deleteTemplate(@Path("id") id: Int): ApiResponse<Void?>


    /**
     * All ids travel in one ids query value, so the caller builds that string.
     */
    @GET("api/v1/public/templates/ids")
    fun getTemplatesByIds(@Query("ids") ids: String): Observable<ApiResponse<List<OnlineTemplate>>>

    /**
     * This and the next method are Kotlin overloads. An Int argument calls the numeric id path,
     * and a String argument calls the unique_id path.
     */
    @GET("api/v1/public/template/{id}")
    fun getTemplate(@Path("id") templateId: Int): Observable<ApiResponse<OnlineTemplate>>

    @GET("api/v1/public/template/unique_id/{unique_id}")
    fun getTemplate(@Path("unique_id") uniqueId: String): Observable<ApiResponse<OnlineTemplate>>

    @GET("api/v1/public/templates/search")
    fun searchTemplates(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("keyword") keyword: String,
        @Query("creation_type") creationType: Int,
        @Query("versions") versions: String,
        @Query("data_version") dataVersion: Int,
        @Query("single_page") singlePage: Boolean,
    ): Observable<ApiResponse<TemplateListResult>>


    /**
     * Nothing is sent until execute() or enqueue() is called. A Retrofit Call runs only once, so a
     * retry needs clone().
     */
    @GET("api/v1/user/templates/{creation_type}")
    fun getSelfTemplates(@Path("creation_type") creationType: Int): Call<ApiResponse<List<OnlineTemplate>>>

    @GET("api/v1/public/templates/user/{user_id}/{creation_type}")
    fun getUserTemplates(
        @Path("creation_type") creationType: Int,
        @Path("user_id") authorId: String
    ): Call<ApiResponse<List<OnlineTemplate>>>

    /**
     * lastItemId is sent as item_id. A null creationType omits the creation_type parameter.
     */
    @GET("api/v1/user/dashboard/like_templates_id")
    fun getLikeTemplatesId(
        @Query("item_id") lastItemId: Int,
        @Query("page_index") pageIndex: Int,
        @Query("page_up") pageUp: Int,
        @Query("page_size") pageSize: Int,
        @Query("creation_type") creationType: Int?
    ): Observable<ApiResponse<LikeTemplatesId>>

    /**
     * Posts to a user-scoped apply path with the author's id. applyTemplate at the end posts to a
     * public apply path and takes only the template id.
     */
    @POST("api/v1/user/template/{id}/apply")
    fun postUseTemplate(
        @Path("id") templateId: Int,
        @Query("author_id") authorId: Int
    ): Observable<ApiResponse<Void?>>

    /**
     * Sends the same TemplatePublishParam body as publishTemplateV2, but to the v1 path and as an
     * Observable.
     */
    @POST("api/v1/user/template")
    fun publishTemplate(
        @Body param: TemplatePublishParam
    ): Observable<ApiResponse<OnlineTemplate>>

    @POST("api/v2/user/template")
    fun publishTemplateV2(@Body param: TemplatePublishParam): Single<ApiResponse<OnlineTemplate>>

    /**
     * The footage calls mirror the material calls below. Each creates the item from an
     * AddMediaParam, whose response may be null, and the matching callback reports on the upload
     * by String id.
     */
    @POST("api/v2/user/footage/new")
    fun createFootage(
        @Body param: AddMediaParam
    ): Single<ApiResponse<AddMediaResponse?>>

    @POST("api/v2/user/footage/{id}/upload/callback")
    fun getFootageUploadCallback(
        @Path("id") id: String,
        @Body param: GetMediaLinkParam
    ): Single<ApiResponse<Void?>>

    @POST("api/v2/user/material/new")
    fun createMaterial(
        @Body param: AddMediaParam
    ): Single<ApiResponse<AddMediaResponse?>>

    @POST("api/v2/user/material/{id}/upload/callback")
    fun getMaterialUploadCallback(
        @Path("id") id: String,
        @Body param: GetMediaLinkParam
    ): Single<ApiResponse<Void?>>

    /**
     * postLike and postUnlike differ only in the final path segment. Both return an unexecuted
     * Call.
     */
    @POST("api/v1/user/template/{template_id}/like")
    fun postLike(
        @Path("template_id") templateId: Int,
        @Query("author_id") author_id: Int
    ): Call<ApiResponse<Void?>>

    @POST("api/v1/user/template/{template_id}/unlike")
    fun postUnlike(
        @Path("template_id") templateId: Int,
        @Query("author_id") author_id: Int
    ): Call<ApiResponse<Void?>>

    @POST("api/v1/public/template/apply/{id}")
    fun applyTemplate(@Path("id") templateId: Int): Observable<ApiResponse<Void?>>
}
