/*
 * Declares the Retrofit endpoints for the cloud storage service. They list, create, rename, delete
 * and cancel cloud projects, report push and pull progress, and register media files before
 * upload. They also manage projects shared with the user and the share rules attached to them. The
 * endpoint comments describe the call order. For a project upload it is createCloudProject, then
 * updateCloudProject as files are pushed, then completeCloudProject for the whole project. For a
 * media file it is createMaterial or createFootage, then the upload itself, then the matching
 * upload callback to report its status. Every method sends the same Domain-Name header, and all
 * but one wrap the reply in ApiResponse, using Void where no data comes back.
 */
package com.fendevan.cloud.component.api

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

/**
 * Retrofit builds the implementation, so each path is relative to the base URL of the Retrofit
 * instance that creates it. Each parameter maps onto a path segment, a query value or the JSON
 * body. Single and Observable methods send nothing until subscribed, and with the RxJava 2 adapter
 * a non-2xx status arrives as an HttpException error. checkProjectsExist is a suspend call, so it
 * must run inside a coroutine and throws instead. Retrofit drops a query parameter whose value is
 * null, so passing null for page_num or page_size leaves it out of the URL. The share rule calls
 * are keyed by a share token, while getShareProjectRuleList is keyed by a project id.
 */
interface CloudApi {
    /**
     * getCloudCookies is the only call typed as Response<Any> instead of ApiResponse. The caller
     * gets the HTTP status, the headers and an untyped body, and must parse that body itself.
     * Because it is wrapped in Response, a non-2xx status is delivered as an ordinary value rather
     * than an error, so the caller must check isSuccessful before using it. Unlike the other
     * user-scoped paths here, it takes no user id and no query parameters. The Domain-Name header
     * is a plain static request header, identical on every method in this interface.
     */
    @Headers("Domain-Name:flow-storage")
    @GET("user/resources/credential/v2")
    fun getCloudCookies(): Single<Response<Any>>

    /**
     * 获取云空间项目列表
     */
    @Headers("Domain-Name:flow-storage")
    @GET("user/{user_id}/projects")
    fun getCloudProjects(
            @Path("user_id") userId: Int,
            @Query("page_num") pageNum: Int?,
            @Query("page_size") pageSize: Int?,
            @Query("status") status: Int
    ): Single<ApiResponse<List<CloudProjectDetail>>>

    /**
     * 检查项目是否在云空间存在
     */
    @Headers("Domain-Name:flow-storage")
    @POST("user/project/check")
    suspend fun checkProjectsExist(
            @Body projectIds: List<String>
    ): ApiResponse<List<ProjectCheckResult>>

    /**
     * 获取云空间项目详情
     */
    @Headers("Domain-Name:flow-storage")
    @GET("user/{user_id}/project/{id}")
    fun getCloudProjectDetail(
            @Path("user_id") userId: Int,
            @Path("id") projectId: String,
            @Query("team_id") teamId: String,
    ): Single<ApiResponse<CloudProjectDetail>>

    /**
     * 创建云空间草稿
     */
    @Headers("Domain-Name:flow-storage")
    @POST("user/{user_id}/project/new")
    fun createCloudProject(
            @Path("user_id") userId: Int,
            @Body param: CreateProjectParams
    ): Single<ApiResponse<CloudProjectDetail>>

    /**
     * 分享给我的分享列表
     */
    @Headers("Domain-Name:flow-storage")
    @GET("user/projects/shared")
    fun getUserShareMeProject(
            @Query("page_num") pageNum: Int?,
            @Query("page_size") pageSize: Int?
    ): Observable<ApiResponse<List<CloudProjectDetail>>>

    /**
     * 分享给我的分享-详情
     */
    @GET("public/projects/shared/{share_token}")
    @Headers("Domain-Name:flow-storage")
    fun getShareProjectByToken(
            @Path("share_token") token: String,
            @Query("team_id") teamId: String,
    ): Observable<ApiResponse<CloudProjectDetail>>

    /**
     * 分享给我-删除
     */
    @Headers("Domain-Name:flow-storage")
    @POST("user/projects/shared/batch/delete")
    fun deleteShareMeProject(@Body projectIds: List<String>): Single<ApiResponse<Void>>

    /**
     * 分享给我-重命名
     */
    @Headers("Domain-Name:flow-storage")
    @PUT("user/projects/shared/{id}/title")
    fun modifyShareMeProjectName(@Path("id") id: String, @Body param: ProjectModifyParams): Single<ApiResponse<Void>>

    /**
     * 告诉云空间服务器, 项目文件已经推拉成功
     */
    @Headers("Domain-Name:flow-storage")
    @PUT("user/{user_id}/project/{project_id}")
    fun updateCloudProject(
            @Path("user_id") userId: Int,
            @Path("project_id") projectId: String,
            @Body param: UpdateResultParams
    ): Single<ApiResponse<Void>>

    /**
     * 告诉云空间服务器, 整个项目文件已经推拉成功
     */
    @Headers("Domain-Name:flow-storage")
    @POST("user/{user_id}/project/{project_id}/completed")
    fun completeCloudProject(
            @Path("user_id") userId: Int,
            @Path("project_id") projectId: String,
            @Body param: UploadResultParams
    ): Single<ApiResponse<Void>>

    /**
     * 告诉云空间服务器，删除项目
     */
    @Headers("Domain-Name:flow-storage")
    @POST("user/projects/batch/delete")
    fun deleteCloudProject(@Body projectIds: List<String>): Single<ApiResponse<Void>>

    /**
     * 取消上传
     */
    @Headers("Domain-Name:flow-storage")
    @PUT("user/project/cancel")
    fun cancelCloudProject(@Body projectIds: List<String>): Single<ApiResponse<Void>>

    /**
     * 重命名云空间草稿
     */
    @Headers("Domain-Name:flow-storage")
    @PUT("user/project/{id}/title")
    fun modifyCloudProjectName(
            @Path("id") id: String,
            @Body param: ProjectModifyParams
    ): Single<ApiResponse<Void>>

    /**
     * 给添加到素材库的文件(视频，音频，图片)分配一个云文件ID，和上传这个文件的地址
     */
    @Headers("Domain-Name:flow-storage")
    @POST("user/{user_id}/material/new")
    fun createMaterial(
            @Path("user_id") userId: Int,
            @Body param: AddMediaParam
    ): Single<ApiResponse<AddMediaResponse>>

    /**
     * 素材库文件上传Callback，告知服务端该文件上传状态
     */
    @Headers("Domain-Name:flow-storage")
    @POST("user/{user_id}/material/{id}/upload/callback")
    fun getMaterialUploadCallback(
            @Path("user_id") userId: Int,
            @Path("id") id: String,
            @Body param: GetMediaLinkParam
    ): Single<ApiResponse<Void>>

    /**
     * 给添加到原始媒体库的文件(视频，音频，图片)分配一个云文件ID，和上传这个文件的地址
     */
    @Headers("Domain-Name:flow-storage")
    @POST("user/{user_id}/footage/new")
    fun createFootage(
            @Path("user_id") userId: Int,
            @Body param: AddMediaParam
    ): Single<ApiResponse<AddMediaResponse>>

    /**
     * 原始库文件上传Callback，告知服务端该文件上传状态
     */
    @Headers("Domain-Name:flow-storage")
    @POST("user/{user_id}/footage/{id}/upload/callback")
    fun getFootageUploadCallback(
            @Path("user_id") userId: Int,
            @Path("id") id: String,
            @Body param: GetMediaLinkParam
    ): Single<ApiResponse<Void>>

    /**
     * 获取分享项目的 规则列表
     * @param projectId id
     */
    @GET("user/project/{id}/share_setting")
    @Headers("Domain-Name:flow-storage")
    fun getShareProjectRuleList(
            @Path("id") projectId: String,
    ): Observable<ApiResponse<List<ShareSettingData>>>

    /**
     * 主编辑项目上传规则列表
     * @param param list shareRule
     */
    @POST("user/projects/shared/{token}/share_setting")
    @Headers("Domain-Name:flow-storage")
    fun updateProjectRuleList(
            @Path("token") token: String,
            @Body param: List<ShareRule>
    ): Observable<ApiResponse<List<ShareRule>>>

    /**
     * 更新规则权限
     * @param token id
     * @param ruleId rule_id
     */
    @PUT("user/projects/shared/{token}/share_setting/{rule_id}")
    @Headers("Domain-Name:flow-storage")
    fun updateRuleAuthority(@Path("token") token: String, @Path("rule_id") ruleId: Int, @Body param: ShareRule): Observable<ApiResponse<ShareRule>>

    /**
     * 删除规则
     */
    @DELETE("user/projects/shared/{token}/share_setting/{rule_id}")
    @Headers("Domain-Name:flow-storage")
    fun deleteRule(@Path("token") token: String, @Path("rule_id") ruleId: Int): Observable<ApiResponse<Void>>

}
