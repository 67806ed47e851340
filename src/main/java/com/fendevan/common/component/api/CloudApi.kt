/*
 * Declares the Retrofit endpoints for cloud projects: listing, reading, creating, updating,
 * completing, cancelling, deleting and renaming them, and registering footage and material uploads
 * with their callbacks. It also covers projects shared with the user, their share rules, and
 * resource credentials. Most calls return an RxJava Single or Observable wrapping ApiResponse, so
 * no request is sent until subscription. Every method sends the same Domain-Name header.
 */
package com.fendevan.common.component.api

import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.AddMediaResponse
import com.fendevan.common.model.GetMediaLinkParam
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.common.model.cloud.CreateProjectParams
import com.fendevan.common.model.cloud.ProjectCheckResult
import com.fendevan.common.model.cloud.ProjectModifyParams
import com.fendevan.common.model.cloud.UpdateResultParams
import com.fendevan.common.model.cloud.UploadResultParams
import com.fendevan.common.model.share.ShareRule
import com.fendevan.common.model.share.ShareSettingData
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CloudApi {
    /**
     * page_num and page_size are nullable, and Retrofit drops a null query parameter from the URL;
     * status is always sent.
     */
    @GET("user/{user_id}/projects")
    @Headers("Domain-Name:flow-storage")
    fun getCloudProjects(
            @Path("user_id") userId: Int,
            @Query("page_num") pageNum: Int?,
            @Query("page_size") pageSize: Int?,
            @Query("status") status: Int
    ): Single<ApiResponse<List<CloudProjectDetail>>>

    /**
     * team_id is left out of the URL when null, and the project id travels as a path segment that
     * Retrofit URL-encodes.
     */
    @GET("user/{user_id}/project/{id}")
    @Headers("Domain-Name:flow-storage")
    fun getCloudProjectDetail(
            @Path("user_id") userId: Int,
            @Path("id") projectId: String,
            @Query("team_id") teamId: String?
    ): Single<ApiResponse<CloudProjectDetail>>

    @POST("user/{user_id}/project/new")
    @Headers("Domain-Name:flow-storage")
    fun createCloudProject(
            @Path("user_id") userId: Int,
            @Body param: CreateProjectParams
    ): Single<ApiResponse<CloudProjectDetail>>

    @PUT("user/{user_id}/project/{project_id}")
    @Headers("Domain-Name:flow-storage")
    fun updateCloudProject(
            @Path("user_id") userId: Int,
            @Path("project_id") projectId: String,
            @Body param: UpdateResultParams
    ): Single<ApiResponse<Void>>

    /**
     * Takes UploadResultParams, whereas updateCloudProject takes UpdateResultParams; both address
     * the project by user id and project id in the path.
     */
    @POST("user/{user_id}/project/{project_id}/completed")
    @Headers("Domain-Name:flow-storage")
    fun completeCloudProject(
            @Path("user_id") userId: Int,
            @Path("project_id") projectId: String,
            @Body param: UploadResultParams
    ): Single<ApiResponse<Void>>

    /**
     * Cancel and batch delete send the id list as the request body rather than in the path, and
     * carry no user id.
     */
    @PUT("user/project/cancel")
    @Headers("Domain-Name:flow-storage")
    fun cancelCloudProject(@Body projectIds: List<String>): Single<ApiResponse<Void>>

    @POST("user/projects/batch/delete")
    @Headers("Domain-Name:flow-storage")
    fun deleteCloudProject(@Body projectIds: List<String>): Single<ApiResponse<Void>>

    /**
     * Renaming addresses the project by id alone, without the user_id path segment that create and
     * update use.
     */
    @PUT("user/project/{id}/title")
    @Headers("Domain-Name:flow-storage")
    fun modifyCloudProjectName(
            @Path("id") id: String,
            @Body param: ProjectModifyParams
    ): Single<ApiResponse<Void>>

    /**
     * Posts a list of project ids and returns a list of ProjectCheckResult for them.
     */
    @POST("user/project/check")
    @Headers("Domain-Name:flow-storage")
    fun checkProjectsExist(@Body projectIds: List<String>): Single<ApiResponse<List<ProjectCheckResult>>>

    /**
     * Footage and material registration share AddMediaParam and AddMediaResponse and differ only
     * in the path segment.
     */
    @POST("user/{user_id}/footage/new")
    @Headers("Domain-Name:flow-storage")
    fun createFootage(
            @Path("user_id") userId: Int,
            @Body param: AddMediaParam
    ): Single<ApiResponse<AddMediaResponse>>

    @POST("user/{user_id}/material/new")
    @Headers("Domain-Name:flow-storage")
    fun createMaterial(
            @Path("user_id") userId: Int,
            @Body param: AddMediaParam
    ): Single<ApiResponse<AddMediaResponse>>

    /**
     * Callbacks post GetMediaLinkParam for a material or footage id and return no payload.
     */
    @POST("user/{user_id}/material/{id}/upload/callback")
    @Headers("Domain-Name:flow-storage")
    fun getMaterialUploadCallback(
            @Path("user_id") userId: Int,
            @Path("id") id: String,
            @Body param: GetMediaLinkParam
    ): Single<ApiResponse<Void>>

    @POST("user/{user_id}/footage/{id}/upload/callback")
    @Headers("Domain-Name:flow-storage")
    fun getFootageUploadCallback(
            @Path("user_id") userId: Int,
            @Path("id") id: String,
            @Body param: GetMediaLinkParam
    ): Single<ApiResponse<Void>>

    /**
     * Unlike the user's own project list, this returns an Observable and takes no status filter;
     * null paging values are omitted.
     */
    @GET("user/projects/shared")
    @Headers("Domain-Name:flow-storage")
    fun getUserShareMeProject(
            @Query("page_num") pageNum: Int?,
            @Query("page_size") pageSize: Int?
    ): Observable<ApiResponse<List<CloudProjectDetail>>>

    @POST("user/projects/shared/batch/delete")
    @Headers("Domain-Name:flow-storage")
    fun deleteShareMeProject(@Body projectIds: List<String>): Single<ApiResponse<Void>>

    @PUT("user/projects/shared/{id}/title")
    @Headers("Domain-Name:flow-storage")
    fun modifyShareMeProjectName(
            @Path("id") id: String,
            @Body param: ProjectModifyParams
    ): Single<ApiResponse<Void>>

    /**
     * Sits under the public path and is addressed by share token instead of project id; team_id is
     * omitted when null.
     */
    @GET("public/projects/shared/{share_token}")
    @Headers("Domain-Name:flow-storage")
    fun getShareProjectByToken(
            @Path("share_token") token: String,
            @Query("team_id") teamId: String?
    ): Observable<ApiResponse<CloudProjectDetail>>

    /**
     * Rules are written by share token, but getShareProjectRuleList reads them by project id and
     * returns ShareSettingData instead of ShareRule.
     */
    @POST("user/projects/shared/{token}/share_setting")
    @Headers("Domain-Name:flow-storage")
    fun updateProjectRuleList(
            @Path("token") token: String,
            @Body param: List<ShareRule>
    ): Observable<ApiResponse<List<ShareRule>>>

    @GET("user/project/{id}/share_setting")
    @Headers("Domain-Name:flow-storage")
    fun getShareProjectRuleList(
            @Path("id") projectId: String
    ): Observable<ApiResponse<List<ShareSettingData>>>

    /**
     * Updating or deleting a single rule needs both the share token and the integer rule id in the
     * path.
     */
    @PUT("user/projects/shared/{token}/share_setting/{rule_id}")
    @Headers("Domain-Name:flow-storage")
    fun updateRuleAuthority(
            @Path("token") token: String,
            @Path("rule_id") ruleId: Int,
            @Body param: ShareRule
    ): Observable<ApiResponse<ShareRule>>

    @DELETE("user/projects/shared/{token}/share_setting/{rule_id}")
    @Headers("Domain-Name:flow-storage")
    fun deleteRule(
            @Path("token") token: String,
            @Path("rule_id") ruleId: Int
    ): Observable<ApiResponse<Void>>

    /**
     * The only method returning Retrofit's raw Response<Any>, so callers get the HTTP status and
     * headers rather than an ApiResponse wrapper.
     */
    @GET("user/resources/credential/v2")
    @Headers("Domain-Name:flow-storage")
    fun getCloudCookies(): Single<Response<Any>>
}
